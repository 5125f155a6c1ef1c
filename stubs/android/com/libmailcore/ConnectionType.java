/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

/** How SMTPSession connects: in clear, upgraded with STARTTLS, or over TLS from the start. */
public class ConnectionType {
    public static final int ConnectionTypeClear = 1;
    public static final int ConnectionTypeStartTLS = 1 << 1;
    public static final int ConnectionTypeTLS = 1 << 2;
}
