/*
 * Builds the two HTTP stacks for the CRM API. The auth stack is a client with logging only, a
 * Retrofit with default Gson, and CRMAuthService. The main stack is a client with the CRM
 * interceptor, logging and an authenticator, a Retrofit with the qualified Gson, and CRMService.
 * Both clients derive from the base OkHttpClient, and each @Singleton binding is made once per
 * component. Qualifiers keep the same types apart, and the module also supplies the private auth
 * SharedPreferences.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMAuthService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMApiIntercetor;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMAuthenticator;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseOkHttpClient;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.CrmApiGson;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.CrmApiRetrofit;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.CrmAuthApiRetrofit;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.CrmAuthOkHttpClient;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.CrmAuthSharedPref;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.CrmOkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public abstract class CrmApiModule {

    @Provides
    @CrmAuthOkHttpClient
    @Singleton
    public static OkHttpClient provideCrmAuthOkHttpClient(
            @BaseOkHttpClient OkHttpClient baseOkHttpClient,
            HttpLoggingInterceptor loggingInterceptor
    ) {
        // newBuilder keeps the base client's settings and shares its connection pool and
        // dispatcher, so adding the logger here leaves the base client itself unchanged.
        return baseOkHttpClient.newBuilder()
                .addInterceptor(loggingInterceptor)
                .build();
    }

    @Provides
    @CrmAuthApiRetrofit
    @Singleton
    public static Retrofit provideCrmAuthApiRetrofit(@CrmAuthOkHttpClient OkHttpClient okHttpClient) {
        // Uses a default Gson instead of the @CrmApiGson one; the base URL ends in a slash, which
        // Retrofit needs to resolve relative endpoint paths.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("http://crm-api.example:8088/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public static CRMAuthService provideCrmAuthService(@CrmAuthApiRetrofit Retrofit retrofit) {
        return retrofit.create(CRMAuthService.class);
    }

    @Provides
    @CrmAuthSharedPref
    @Singleton
    public static SharedPreferences provideAuthSharedPreferences(Application application) {
        return application.getSharedPreferences("ba.bstelecom.ba.bihamkapp", Context.MODE_PRIVATE);
    }

    @Provides
    @CrmOkHttpClient
    @Singleton
    public static OkHttpClient provideCrmOkHttpClient(
            @BaseOkHttpClient OkHttpClient baseOkHttpClient,
            CRMApiIntercetor crmApiIntercetor,
            HttpLoggingInterceptor loggingInterceptor,
            CRMAuthenticator crmAuthenticator
    ) {
        // Application interceptors run in the order added, so the logger sees requests after
        // crmApiIntercetor has changed them; OkHttp calls the authenticator on 401 responses, and
        // the auth client has none, so its 401s come back unchanged.
        return baseOkHttpClient.newBuilder()
                .addInterceptor(crmApiIntercetor)
                .addInterceptor(loggingInterceptor)
                .authenticator(crmAuthenticator)
                .build();
    }

    @Provides
    @CrmApiGson
    @Singleton
    public static Gson provideCrmApiGson() {
        // No options are set, so this acts as a default Gson; options added here reach only the
        // main CRM Retrofit, since the auth Retrofit creates its own.
        return new GsonBuilder()
                .create();
    }

    @Provides
    @CrmApiRetrofit
    @Singleton
    public static Retrofit provideCrmApiRetrofit(@CrmOkHttpClient OkHttpClient okHttpClient, @CrmApiGson Gson gson) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("http://crm-api.example:8088/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public static CRMService provideCrmService(@CrmApiRetrofit Retrofit retrofit) {
        return retrofit.create(CRMService.class);
    }

}
