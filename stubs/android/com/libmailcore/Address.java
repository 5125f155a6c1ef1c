/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

import java.io.UnsupportedEncodingException;

import javax.mail.internet.InternetAddress;

/** A mailbox with an optional display name. */
public class Address {

    private final String displayName;
    private final String mailbox;

    private Address(String displayName, String mailbox) {
        this.displayName = displayName;
        this.mailbox = mailbox;
    }

    public static Address addressWithDisplayName(String displayName, String mailbox) {
        return new Address(displayName, mailbox);
    }

    public static Address addressWithMailbox(String mailbox) {
        return new Address(null, mailbox);
    }

    InternetAddress toInternetAddress() throws UnsupportedEncodingException {
        return new InternetAddress(mailbox, displayName, "UTF-8");
    }
}
