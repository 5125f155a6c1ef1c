/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

/**
 * An SMTP server and the account to send with. With AuthTypeXOAuth2 the OAuth2 access token
 * signs in (SASL XOAUTH2); ConnectionTypeTLS is TLS from the start, ConnectionTypeStartTLS an
 * upgraded plain connection.
 */
public class SMTPSession {

    private String hostname;
    private int port;
    private String username;
    private int authType;
    private String oAuth2Token;
    private int connectionType = ConnectionType.ConnectionTypeClear;

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setOAuth2Token(String token) {
        oAuth2Token = token;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    /** An operation that sends the message (as built by MessageBuilder.data()) to its recipients. */
    public SMTPOperation sendMessageOperation(byte[] messageData) {
        return new SMTPOperation(this, messageData);
    }

    void send(byte[] messageData) throws MessagingException {
        String protocol = connectionType == ConnectionType.ConnectionTypeTLS ? "smtps" : "smtp";
        Properties properties = new Properties();
        // Sign-in happens only when an OAuth2 token is set, and the token goes as the password;
        // MailCore2 also signs in with setPassword.
        properties.put("mail." + protocol + ".auth", String.valueOf(oAuth2Token != null));
        if (authType == AuthType.AuthTypeXOAuth2) properties.put("mail." + protocol + ".auth.mechanisms", "XOAUTH2");
        if (connectionType == ConnectionType.ConnectionTypeStartTLS) {
            properties.put("mail.smtp.starttls.enable", "true");
            properties.put("mail.smtp.starttls.required", "true");
        }
        Session session = Session.getInstance(properties);
        MimeMessage message = new MimeMessage(session, new ByteArrayInputStream(messageData));
        Transport transport = session.getTransport(protocol);
        try {
            transport.connect(hostname, port, username, oAuth2Token);
            transport.sendMessage(message, message.getAllRecipients());
        } finally {
            transport.close();
        }
    }
}
