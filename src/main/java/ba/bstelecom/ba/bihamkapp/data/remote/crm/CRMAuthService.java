package ba.bstelecom.ba.bihamkapp.data.remote.crm;

import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CRMToken;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit API for the membership backend's token: member number and date of birth (guests send
 * the fixed placeholders) give a bearer token and its expiration. Both forms hit the same path.
 */
public interface CRMAuthService {

    /**
     * The Call form can be executed synchronously. The Single form fits RxJava chains. Both post
     * the same body.
     */
    @POST("API/Token")
    Call<CRMToken> authorize(@Body MemberAuthDetails authDetails);

    @POST("API/Token")
    Single<CRMToken> authorizeSingle(@Body MemberAuthDetails authDetails);
}
