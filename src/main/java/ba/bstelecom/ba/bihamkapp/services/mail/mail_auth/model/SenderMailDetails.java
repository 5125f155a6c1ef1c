/*
 * Immutable pairing of a sender address and display name with an AccessToken already obtained from
 * the token request.
 */
package ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.model;

public class SenderMailDetails {
    public final String email;
    public final String displayName;
    public final AccessToken accessToken;

    public SenderMailDetails(String email, String displayName, AccessToken accessToken) {
        this.email = email;
        this.displayName = displayName;
        this.accessToken = accessToken;
    }
}
