/*
 * Logs a member into the CRM and then fetches their details, all against the local stub server.
 * The Retrofit clients are wired by hand from the static provide methods of the generated Dagger
 * factories rather than through a component. The auth service trades a member number and date of
 * birth for a token. The test then saves that token in the auth preferences under crm_token, and a
 * CRM service built on those same preferences asks for the member's details. A wrong date of birth
 * gets a 401. The server starts once for the class.
 */
package ba.bstelecom.ba.bihamkapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.data.local.TokenLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.local.UserLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.mapper.CRMTokenEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOInstantDateMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.MemberAuthDetailsMapper;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMAuthService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMApiIntercetor_Factory;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMAuthenticator_Factory;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CRMToken;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.Member;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideAuthSharedPreferencesFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmApiGsonFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmApiRetrofitFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmAuthApiRetrofitFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmAuthOkHttpClientFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmAuthServiceFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmOkHttpClientFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmServiceFactory;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule_ProvideCacheFactory;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule_ProvideCacheFileFactory;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule_ProvideOkHttpClientFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

import retrofit2.Response;
import stubs.server.StubServer;

/** The CRM reached by the app's own host name, through its Retrofit clients as the Dagger modules build them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrmServerTest {
    /**
     * The class config swaps in a plain Application, so this is not the manifest's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The auth client and the CRM client are both built from this one base client, which has the
     * provided cache.
     */
    private final OkHttpClient base = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
            NetworkModule_ProvideCacheFactory.provideCache(NetworkModule_ProvideCacheFileFactory.provideCacheFile(app)));
    private final HttpLoggingInterceptor logging = NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();
    /**
     * The auth client is built from the base client and logging alone, without the interceptor and
     * authenticator the CRM client adds in crmService.
     */
    private final CRMAuthService auth = CrmApiModule_ProvideCrmAuthServiceFactory.provideCrmAuthService(
            CrmApiModule_ProvideCrmAuthApiRetrofitFactory.provideCrmAuthApiRetrofit(
                    CrmApiModule_ProvideCrmAuthOkHttpClientFactory.provideCrmAuthOkHttpClient(base, logging)));

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start();
    }

    @Test
    public void memberGetsTokenThenDetails() throws IOException {
        // Member number and date of birth are passed as strings; the stub server issues a token
        // for this pair.
        Response<CRMToken> token = auth.authorize(new MemberAuthDetails("10001", "1985-04-12")).execute();
        assertEquals(200, token.code());
        // The expiration is read as an ISO instant, and it must lie in the future or the token
        // would be no use for the next call.
        assertTrue(Instant.parse(token.body().getExpiration()).isAfter(Instant.now()));

        SharedPreferences authPref = CrmApiModule_ProvideAuthSharedPreferencesFactory.provideAuthSharedPreferences(app);
        // commit writes synchronously, unlike apply, so the token is stored before the details
        // request goes out.
        authPref.edit().putString("crm_token", token.body().getToken()).commit();
        // The CRM client is built on the same preferences that now hold the token, and the same
        // member pair is sent again.
        Member member = crmService(authPref).getMemberDetails(new MemberAuthDetails("10001", "1985-04-12")).execute()
                .body().getMember();

        // The membership type is an int, and the expiration comes back as an ISO date string, not
        // a parsed date.
        assertEquals("Hodžić", member.getLastName());
        assertEquals(5, member.getMembershipTypeId());
        assertEquals("2099-12-31", member.getMembershipExpiration());
    }

    @Test
    public void wrongDateOfBirthGetsNoToken() throws IOException {
        // A date of birth one day off is refused with 401; only the status code is checked.
        assertEquals(401, auth.authorize(new MemberAuthDetails("10001", "1985-04-13")).execute().code());
    }

    /**
     * Wires the CRM client the way the module would: the authenticator gets a UserAuthRepository
     * built from the auth service, token storage on authPref and user storage on the shared
     * Keystore.
     */
    private CRMService crmService(SharedPreferences authPref) {
        ISOLocalDateMapper localDates = new ISOLocalDateMapper();
        CRMTokenEntityMapper tokens = new CRMTokenEntityMapper(new ISOInstantDateMapper());
        // Token storage and the interceptor get the same authPref instance that holds the saved
        // token.
        UserAuthRepository repository = new UserAuthRepository(auth, new TokenLocalStorage(authPref, new ISOInstantDateMapper()),
                new UserLocalStorage(Keystore.getInstance(app), localDates), new MemberAuthDetailsMapper(localDates), tokens);
        // On top of the base client and logging, the CRM client adds the interceptor reading
        // authPref and the authenticator built on the repository.
        OkHttpClient client = CrmApiModule_ProvideCrmOkHttpClientFactory.provideCrmOkHttpClient(base,
                CRMApiIntercetor_Factory.newInstance(authPref), logging,
                CRMAuthenticator_Factory.newInstance(repository, localDates, tokens));
        // Responses are read with the Gson the CRM module provides, not with a default one.
        return CrmApiModule_ProvideCrmServiceFactory.provideCrmService(CrmApiModule_ProvideCrmApiRetrofitFactory
                .provideCrmApiRetrofit(client, CrmApiModule_ProvideCrmApiGsonFactory.provideCrmApiGson()));
    }
}
