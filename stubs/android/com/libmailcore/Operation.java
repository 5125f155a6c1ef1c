/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

import android.os.Handler;
import android.os.Looper;

/**
 * Work done on a thread of its own; the callback is told the outcome on the main thread, where
 * the app's callbacks touch its views.
 */
public abstract class Operation {

    public void start(final OperationCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                run();
            } catch (Exception e) {
                main.post(() -> callback.failed(new MailException(String.valueOf(e.getMessage()), e)));
                return;
            }
            main.post(callback::succeeded);
        }, getClass().getSimpleName()).start();
    }

    abstract void run() throws Exception;
}
