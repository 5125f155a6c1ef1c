/*
 * Wires the HTTP stack for the mail OAuth2 token service. The qualified base OkHttpClient is
 * extended with logging. That client backs a Retrofit pointed at the Google OAuth2 v4 endpoint,
 * and the Retrofit creates the MailAuthService interface. The qualifiers keep each object separate
 * from other OkHttpClient and Retrofit bindings in the graph. Each provider is @Singleton, so the
 * chain is built at most once per component.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseOkHttpClient;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.MailAuthOkHttpClient;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.MailAuthRetrofit;
import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.MailAuthService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public abstract class MailAuthApiModule {

    /**
     * newBuilder copies the base client's settings and shares its connection pool and dispatcher.
     * Adding the logging interceptor here affects only this derived client, not the base one.
     */
    @Singleton
    @MailAuthOkHttpClient
    @Provides
    public static OkHttpClient provideMailAuthOkHttpClient(@BaseOkHttpClient OkHttpClient baseOkHttpClient,
                                                    HttpLoggingInterceptor httpLoggingInterceptor) {
        return baseOkHttpClient.newBuilder()
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    /**
     * The base URL ends with a slash, which Retrofit requires so relative service paths resolve
     * under it. GsonConverterFactory.create uses a default Gson, not the data API Gson with its
     * deserializers. The RxJava2 adapter lets service methods return RxJava 2 types.
     */
    @Singleton
    @MailAuthRetrofit
    @Provides
    public static Retrofit provideMailAuthRetrofit(@MailAuthOkHttpClient OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://www.googleapis.com/oauth2/v4/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    @Singleton
    @Provides
    public static MailAuthService provideMailAuthService(@MailAuthRetrofit Retrofit mailAuthRetrofit) {
        return mailAuthRetrofit.create(MailAuthService.class);
    }

}
