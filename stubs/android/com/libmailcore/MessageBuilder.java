/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Builds a MIME message: the HTML or text body, with related (inline) parts in a
 * multipart/related and attachments in a multipart/mixed around it.
 */
public class MessageBuilder {

    private final MessageHeader header = new MessageHeader();
    private String body = "";
    private String bodySubtype = "plain";
    private final List<Attachment> attachments = new ArrayList<>();
    private final List<Attachment> relatedAttachments = new ArrayList<>();

    public MessageHeader header() {
        return header;
    }

    public void setHTMLBody(String html) {
        body = html;
        bodySubtype = "html";
    }

    public void setTextBody(String text) {
        body = text;
        bodySubtype = "plain";
    }

    public void addAttachment(Attachment attachment) {
        attachments.add(attachment);
    }

    public void addRelatedAttachment(Attachment attachment) {
        relatedAttachments.add(attachment);
    }

    /** The message in RFC 822 form. */
    public byte[] data() {
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
            header.writeTo(message);
            MimeBodyPart content = new MimeBodyPart();
            content.setText(body, "UTF-8", bodySubtype);
            if (!relatedAttachments.isEmpty()) {
                MimeMultipart related = new MimeMultipart("related");
                related.addBodyPart(content);
                for (Attachment attachment : relatedAttachments) related.addBodyPart(attachment.toPart());
                content = new MimeBodyPart();
                content.setContent(related);
            }
            if (!attachments.isEmpty()) {
                MimeMultipart mixed = new MimeMultipart("mixed");
                mixed.addBodyPart(content);
                for (Attachment attachment : attachments) mixed.addBodyPart(attachment.toPart());
                content = new MimeBodyPart();
                content.setContent(mixed);
            }
            message.setContent(content.getContent(), content.getContentType());
            message.saveChanges();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot build the message", e);
        }
    }
}
