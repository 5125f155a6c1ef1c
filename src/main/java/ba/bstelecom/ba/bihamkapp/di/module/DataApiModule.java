/*
 * Builds the HTTP stack for the data API. It derives a client from the base OkHttpClient with the
 * data interceptor and logging, configures a Gson with custom deserializers, joins the two in a
 * Retrofit, and creates DataApiService from it. One singleton GsonBuilder, holding the Location
 * deserializer, is shared by both Gson bindings. The @DataApiGson binding adds five list
 * deserializers to that same builder. An unscoped ZoneId is also supplied under @DataApiZoneId.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import android.location.Location;

import ba.bstelecom.ba.bihamkapp.data.model.BihamkLocationsByCityEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByCantonEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByTypesEntity;
import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.model.ZakoniByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiInterceptor;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiBihamkLocationsByCitiesDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiLocationDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByCantonDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByTypesDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiStanjeNaCestamaByCategoryDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiZakonByCategoryDeserializer;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseDataApiGson;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseOkHttpClient;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.DataApiGson;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.DataApiOkHttpClient;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.DataApiRetrofit;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.DataApiZoneId;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.ZoneId;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public abstract class DataApiModule {

    @Provides
    @Singleton
    public static DataApiLocationDeserializer provideDataApiLocationDeserializer() {
        // The two strings go to the deserializer as given; being a singleton, this one instance is
        // what the shared GsonBuilder registers.
        return new DataApiLocationDeserializer(",", "bihamk");
    }

    @DataApiZoneId
    @Provides
    public static ZoneId provideDataApiZoneId() {
        return ZoneId.of("Europe/Sarajevo");
    }

    @Provides
    @Singleton
    public static Interceptor provideDataApiInterceptor() {
        // Bound as a plain Interceptor with no qualifier, so another unqualified Interceptor
        // binding in the same component would be a duplicate binding.
        return new DataApiInterceptor();
    }

    @Provides
    @DataApiOkHttpClient
    @Singleton
    public static OkHttpClient provideDataApiOkHttpClient(
            @BaseOkHttpClient OkHttpClient baseOkHttpClient,
            Interceptor dataApiInterceptor,
            HttpLoggingInterceptor loggingInterceptor
    ) {
        // The data interceptor is added first, so the logger records requests after it has changed
        // them.
        return baseOkHttpClient.newBuilder()
                .addInterceptor(dataApiInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    public static GsonBuilder provideBaseDataApiGsonBuilder(DataApiLocationDeserializer dataApiLocationDeserializer) {
        // registerTypeAdapter mutates and returns this builder, so the singleton instance is the
        // one both Gson bindings build from.
        return new GsonBuilder()
                .registerTypeAdapter(Location.class, dataApiLocationDeserializer);
    }

    @Provides
    @BaseDataApiGson
    @Singleton
    public static Gson provideBaseDataApiGson(GsonBuilder gsonBuilder) {
        // Because the builder is shared, the adapters here depend on order. Created before
        // provideDataApiGson runs, this Gson has only the Location deserializer; created after it,
        // it also has the five list deserializers.
        return gsonBuilder
                .create();
    }

    @Provides
    @DataApiGson
    @Singleton
    public static Gson provideDataApiGson(
            GsonBuilder gsonBuilder,
            DataApiRadarsByCantonDeserializer radarsByCantonDeserializer,
            DataApiRadarsByTypesDeserializer radarsByTypesDeserializer,
            DataApiStanjeNaCestamaByCategoryDeserializer stanjeNaCestamaByCategoryDeserializer,
            DataApiBihamkLocationsByCitiesDeserializer bihamkLocationsByCitiesDeserializer,
            DataApiZakonByCategoryDeserializer zakonByCategoryDeserializer
    ) {
        // Each TypeToken captures a full generic type such as List<RadarsByCantonEntity>, so each
        // deserializer applies to that exact list type only; these registrations land in the
        // shared builder too.
        return gsonBuilder
                .registerTypeAdapter(new TypeToken<List<RadarsByCantonEntity>>() {}.getType(), radarsByCantonDeserializer)
                .registerTypeAdapter(new TypeToken<List<RadarsByTypesEntity>>() {}.getType(), radarsByTypesDeserializer)
                .registerTypeAdapter(new TypeToken<List<StanjeNaCestamaByCategoryEntity>>() {}.getType(), stanjeNaCestamaByCategoryDeserializer)
                .registerTypeAdapter(new TypeToken<List<BihamkLocationsByCityEntity>>() {}.getType(), bihamkLocationsByCitiesDeserializer)
                .registerTypeAdapter(new TypeToken<List<ZakoniByCategoryEntity>>() {}.getType(), zakonByCategoryDeserializer)
                .create();
    }

    @Provides
    @DataApiRetrofit
    @Singleton
    public static Retrofit provideDataApiRetrofit(@DataApiOkHttpClient OkHttpClient okHttpClient, @DataApiGson Gson gson) {
        // Retrofit resolves relative endpoint paths against this base URL, so its trailing slash
        // must stay for paths to append after it.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("http://data-api.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public static DataApiService provideDataApiService(@DataApiRetrofit Retrofit retrofit) {
        // The proxy sends its calls through the data client and the @DataApiGson converter.
        return retrofit.create(DataApiService.class);
    }

}
