/*
 * Immutable holder for the sender's address and display name, plus the OAuth client id, client
 * secret and refresh token that the token request needs.
 */
package ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.model;

public class MailAuthDetails {

    public final String emailFrom;
    public final String displayName;

    public final String clientId;
    public final String clientSecret;
    /**
     * Long-lived OAuth token that is exchanged for a short-lived access token.
     */
    public final String refreshToken;

    public MailAuthDetails(String emailFrom, String displayName, String clientId, String clientSecret, String refreshToken) {
        this.emailFrom = emailFrom;
        this.displayName = displayName;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }
}
