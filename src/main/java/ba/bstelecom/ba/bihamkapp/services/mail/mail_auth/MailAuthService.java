/*
 * Retrofit interface that trades a stored OAuth refresh token for an access token by posting a
 * URL-encoded form to Google's OAuth 2.0 token endpoint. The call returns an RxJava Single that
 * emits the parsed AccessToken once, or an error.
 */
package ba.bstelecom.ba.bihamkapp.services.mail.mail_auth;

import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.model.AccessToken;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MailAuthService {

    /**
     * Base URL for the Retrofit builder; it ends in a slash so the relative "token" path resolves
     * beneath it.
     */
    public static final String URL = "https://www.googleapis.com/oauth2/v4/";


    @FormUrlEncoded
    @POST("token")
    Single<AccessToken> getAccessToken(@Field("client_id") String clientId,
                                       @Field("client_secret") String clientSecret,
                                       @Field("refresh_token") String refreshToken,
                                       @Field("grant_type") String grantType);


}
