package ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor;

import android.content.SharedPreferences;

import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CRMToken;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.CrmAuthSharedPref;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the stored CRM token (the key TokenLocalStorage writes) as a bearer Authorization header
 * on every CRM request; CRMAuthenticator renews it after a 401.
 */
public class CRMApiIntercetor implements Interceptor {

    private SharedPreferences sharedPreferences;

    @Inject
    public CRMApiIntercetor(@CrmAuthSharedPref SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // With no token stored, an empty string is read and the header is still sent.
        String token = sharedPreferences.getString("crm_token", "");
        // header(), unlike addHeader(), replaces any Authorization value already on the request,
        // so only one is sent.
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", CRMToken.getAuthorizationHeaderValue(token))
                .build());
    }
}
