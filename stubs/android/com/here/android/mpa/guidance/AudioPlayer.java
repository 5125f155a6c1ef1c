// Compile stand-in for the com.here.android.mpa.guidance part of the map SDK (no engine behind it).
package com.here.android.mpa.guidance;

public class AudioPlayer {
    /**
     * These do nothing here, while the SDK applies them to voice playback.
     */
    public void setTtsSpeechRate(float a0) {}
    public void setVolume(float a0) {}
    public void stop() {}
}
