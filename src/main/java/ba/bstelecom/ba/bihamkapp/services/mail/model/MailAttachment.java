/*
 * Immutable description of one mail attachment: raw bytes, a file name, an id, a MIME type and
 * whether it is shown inline or as a separate attachment.
 */
package ba.bstelecom.ba.bihamkapp.services.mail.model;

public class MailAttachment {
    public final String attachmentName;
    public final String attachmentId;
    public final byte[] byteArray;
    public final MIME_TYPE mimeType;
    public final DISPOSITION disposition;


    /**
     * The parameter order differs from the field order: disposition is the second argument and
     * mimeType is the last.
     */
    public MailAttachment(String attachmentName, DISPOSITION disposition, String attachmentId, byte[] byteArray, MIME_TYPE mimeType) {
        this.attachmentName = attachmentName;
        this.attachmentId = attachmentId;
        this.byteArray = byteArray;
        this.mimeType = mimeType;
        this.disposition = disposition;
    }

    public enum DISPOSITION {
        INLINE,
        ATTACHMENT
    }

    public enum MIME_TYPE {
        /**
         * PNG is the only defined type, so every attachment built with this enum carries
         * image/png.
         */
        IMAGE_PNG("image/png");

        public String mimeTypeText;

        MIME_TYPE(String mimeTypeText) {
            this.mimeTypeText = mimeTypeText;
        }
    }
}
