package com.here.android.mpa.nlp;

/**
 * This callback is used when a collection operation completes.
 */
public interface OnCollectionListener {
    /**
     * Error reports the outcome.
     */
    void onComplete(Error error);
}
