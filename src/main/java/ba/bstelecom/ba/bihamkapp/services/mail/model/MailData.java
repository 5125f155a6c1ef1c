/*
 * Immutable description of one outgoing mail: recipient addresses, subject, a body with its
 * content type, and attachments. Both lists are stored by reference, not copied.
 */
package ba.bstelecom.ba.bihamkapp.services.mail.model;

import java.util.List;

public class MailData {
    public final List<String> emailTo;
    public final String subject;
    public final MailMessage message;
    public final List<MailAttachment> attachments;


    public MailData(List<String> emailTo, String subject, MailMessage message, List<MailAttachment> attachments) {
        this.emailTo = emailTo;
        this.subject = subject;
        this.message = message;
        this.attachments = attachments;
    }

}
