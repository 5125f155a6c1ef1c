/*
 * Pairs a message body with its MIME content type. MESSAGE_TYPE maps TEXT to text/plain and HTML
 * to text/html through messageTypeText.
 */
package ba.bstelecom.ba.bihamkapp.services.mail.model;

public class MailMessage {
    public final String messageText;
    public final MESSAGE_TYPE messageType;

    public MailMessage(String messageText, MESSAGE_TYPE messageType) {
        this.messageText = messageText;
        this.messageType = messageType;
    }

    public enum MESSAGE_TYPE {

        TEXT("text/plain"),
        HTML("text/html");

        public String messageTypeText;

        MESSAGE_TYPE(String messageTypeText) {
            this.messageTypeText = messageTypeText;
        }
    }
}
