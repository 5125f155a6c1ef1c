/*
 * Gson model for the token that authorize returns. It also builds Bearer header values, both from
 * its own token and, through the static method, from a token string kept in the store.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

public class CRMToken {
    @SerializedName("token")
    private String token;

    @SerializedName("expiration")
    private String expiration;

    public CRMToken(String token, String expiration) {
        this.token = token;
        this.expiration = expiration;
    }

    public String getToken() {
        return token;
    }

    public String getExpiration() {
        return expiration;
    }

    @Override
    public String toString() {
        return "CRMToken{" +
                "token='" + token + '\'' +
                ", expiration='" + expiration + '\'' +
                '}';
    }

    public String authorizationHeaderValue() {
        return getAuthorizationHeaderValue(this.token);
    }

    /**
     * Prefixes the token with "Bearer ". A null token yields "Bearer null", and CRMAuthenticator
     * compares this value with the header a request was sent with.
     */
    public static String getAuthorizationHeaderValue(String token) {
        return "Bearer " + token;
    }
}
