package com.here.android.mpa.nlp;

import android.content.Context;

/**
 * This interface lets the library receive speech to text from an external provider.
 */
public interface SpeechToTextProvider {
    /**
     * Destroys the provider.
     */
    void destroy();

    /**
     * Cancels the listening mode.
     */
    void cancel();

    /**
     * Pauses the provider.
     */
    void pause();

    /**
     * Resumes the provider from a paused state.
     *
     * @param context The context in which the library lives.
     */
    void resume(Context context);

    /**
     * Starts transferring sounds to text.
     */
    void start();

    /**
     * Stops listening.
     *
     * @return <code>true</code> if the provider was stopped successfully,
     * <code>false</code> otherwise
     */
    boolean stop();

    /**
     * Gets whether or not the provider is listening.
     *
     * @return <code>true</code> if listening, <code>false</code> otherwise
     */
    boolean isListening();
}
