/*
 * Builds MIME messages on the single JavaMail session made in the constructor and hands them to
 * Transport.send, which connects, signs in and sends before returning, so each call blocks on the
 * network. sendMail puts the HTML and the PNG images in a multipart/related body so the HTML can
 * point to the images by Content-ID. sendMailKontakt sends the HTML as the whole body. Both
 * methods get their headers from message() and throw on a bad address or a failed send.
 */
package ba.bstelecom.ba.bihamkapp.services.mail;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Sends HTML mail through Gmail's SMTP server (smtp.gmail.com, port 465, SSL), signed in with the
 * account and password given.
 */
public class GMailSender {

    /** Content-IDs of the inline images; the membership template shows them as cid:[IDLOGO] and cid:[IDUPLATNICA]. */
    private static final String LOGO_CONTENT_ID = "bihamklogo";
    private static final String UPLATNICA_CONTENT_ID = "[uplatnica]";

    /**
     * One session serves every message, so all of them use the same server settings and
     * credentials.
     */
    private final Session session;

    public GMailSender(final String user, final String password) {
        Properties properties = new Properties();
        // Maps internet-address messages to the smtps transport, so Transport.send opens an SSL
        // connection and does not use plain smtp.
        properties.put("mail.transport.protocol.rfc822", "smtps");
        properties.put("mail.smtps.host", "smtp.gmail.com");
        properties.put("mail.smtps.port", "465");
        properties.put("mail.smtps.auth", "true");
        // With mail.smtps.auth set to true, the transport asks this authenticator for the user
        // name and password when it connects.
        session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });
    }

    /**
     * Sends the HTML body with the logo and, if not null, the payment slip as inline PNG images.
     * Recipients are comma-separated.
     */
    public void sendMail(String subject, String body, String sender, String recipients,
                         Bitmap logoAttachment, Bitmap uplatnicaAttachment) throws Exception {
        MimeBodyPart html = new MimeBodyPart();
        html.setText(body, "UTF-8", "html");
        MimeMultipart related = new MimeMultipart("related");
        // The HTML part is added first because the first part of a multipart/related body is its
        // root, and the images that follow are the parts it references.
        related.addBodyPart(html);
        // logoAttachment must not be null, because image() calls compress on it; only the payment
        // slip is optional.
        related.addBodyPart(image(logoAttachment, LOGO_CONTENT_ID, "bihamklogo.png"));
        if (uplatnicaAttachment != null) {
            related.addBodyPart(image(uplatnicaAttachment, UPLATNICA_CONTENT_ID, "uplatnica.png"));
        }
        MimeMessage message = message(subject, sender, recipients);
        message.setContent(related);
        Transport.send(message);
    }

    /** Sends the HTML body alone. Recipients are comma-separated. */
    public void sendMailKontakt(String subject, String body, String sender, String recipients) throws Exception {
        MimeMessage message = message(subject, sender, recipients);
        message.setText(body, "UTF-8", "html");
        Transport.send(message);
    }

    private MimeMessage message(String subject, String sender, String recipients) throws MessagingException {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setSentDate(new Date());
        return message;
    }

    private static MimeBodyPart image(Bitmap bitmap, String contentId, String fileName) throws MessagingException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(png.toByteArray(), "image/png")));
        // MIME needs angle brackets around a Content-ID, but the HTML refers to the bare id after
        // cid:.
        part.setContentID("<" + contentId + ">");
        part.setDisposition(Part.INLINE);
        part.setFileName(fileName);
        return part;
    }
}
