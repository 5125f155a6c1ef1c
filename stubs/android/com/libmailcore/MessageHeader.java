/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/** Sender, recipients and subject of a message. */
public class MessageHeader {

    private Address from;
    private List<Address> to = new ArrayList<>();
    private String subject;

    public void setFrom(Address from) {
        this.from = from;
    }

    public void setTo(List<Address> to) {
        this.to = new ArrayList<>(to);
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    void writeTo(MimeMessage message) throws MessagingException, UnsupportedEncodingException {
        if (from != null) message.setFrom(from.toInternetAddress());
        InternetAddress[] recipients = new InternetAddress[to.size()];
        for (int i = 0; i < recipients.length; i++) recipients[i] = to.get(i).toInternetAddress();
        message.setRecipients(Message.RecipientType.TO, recipients);
        message.setSubject(subject, "UTF-8");
        message.setSentDate(new Date());
    }
}
