/*
 * Holds only a message body and attachments, with no recipient list or subject; the list is stored
 * by reference.
 */
package ba.bstelecom.ba.bihamkapp.services.mail.model;

import java.util.List;

public class MailDataClanstvo {

    public final MailMessage message;
    public final List<MailAttachment> attachments;


    public MailDataClanstvo(MailMessage message, List<MailAttachment> attachments) {
        this.message = message;
        this.attachments = attachments;
    }

}
