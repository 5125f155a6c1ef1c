/*
 * Stand-in for MailCore2 for Android (com.libmailcore), which is not served (it needs its native
 * library): messages are built and sent over SMTP with JavaMail. Members as the app calls them.
 */
package com.libmailcore;

import javax.activation.DataHandler;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.util.ByteArrayDataSource;

/** A file in a message: attached, or inline (shown in the HTML body through its content ID). */
public class Attachment {

    private final String filename;
    private final byte[] data;
    /**
     * The type stays application/octet-stream unless setMimeType is called; MailCore2 guesses it
     * from the filename.
     */
    private String mimeType = "application/octet-stream";
    private String contentID;
    private boolean inlineAttachment;

    private Attachment(String filename, byte[] data) {
        this.filename = filename;
        this.data = data;
    }

    public static Attachment attachmentWithData(String filename, byte[] data) {
        return new Attachment(filename, data);
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setInlineAttachment(boolean inlineAttachment) {
        this.inlineAttachment = inlineAttachment;
    }

    public boolean isInlineAttachment() {
        return inlineAttachment;
    }

    MimeBodyPart toPart() throws MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(data, mimeType)));
        part.setFileName(filename);
        part.setDisposition(inlineAttachment ? Part.INLINE : Part.ATTACHMENT);
        if (contentID != null) part.setContentID("<" + contentID + ">");
        return part;
    }
}
