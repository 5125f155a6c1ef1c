package ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth2 token endpoint's answer; only the access token is used.
 */
public class AccessToken {
    /**
     * Gson fills this field from the JSON key "access_token", so the field can be renamed but the
     * annotation's string must stay as it is.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
