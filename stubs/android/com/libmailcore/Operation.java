/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

/** Work done on a thread of its own; the callback is told the outcome on that thread. */
public abstract class Operation {

    public void start(final OperationCallback callback) {
        new Thread(() -> {
            try {
                run();
            } catch (Exception e) {
                callback.failed(new MailException(String.valueOf(e.getMessage()), e));
                return;
            }
            callback.succeeded();
        }, getClass().getSimpleName()).start();
    }

    abstract void run() throws Exception;
}
