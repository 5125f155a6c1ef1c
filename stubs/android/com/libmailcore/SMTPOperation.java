/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

/** Sends one message through its session. */
public class SMTPOperation extends Operation {

    private final SMTPSession session;
    private final byte[] messageData;

    SMTPOperation(SMTPSession session, byte[] messageData) {
        this.session = session;
        this.messageData = messageData;
    }

    @Override
    void run() throws Exception {
        session.send(messageData);
    }
}
