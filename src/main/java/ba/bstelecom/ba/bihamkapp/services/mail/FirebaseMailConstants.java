/*
 * Names the Firebase node that MailServiceUtils reads sender credentials from, its child keys, and
 * the read timeout in milliseconds.
 */
package ba.bstelecom.ba.bihamkapp.services.mail;

abstract class FirebaseMailConstants
{
    static final long   FIREBASE_TIMEOUT                    = 5000;
    static final String MAIL_DATA_PATH                      = "mail";
    static final String MAIL_DATA_EMAIL_FROM                = "username";
    static final String MAIL_DATA_EMAIL_FROM_DISPLAY_NAME   = "display_name";
    static final String MAIL_DATA_CLIENT_ID                 = "client_id";
    static final String MAIL_DATA_CLIENT_SECRET             = "client_secret";
    static final String MAIL_DATA_REFRESH_TOKEN             = "refresh_token";
}
