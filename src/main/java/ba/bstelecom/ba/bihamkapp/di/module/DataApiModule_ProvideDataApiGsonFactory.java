/*
 * Builds the data API Gson by collecting a GsonBuilder and five custom deserializers from their
 * providers and passing them to DataApiModule.provideDataApiGson. get pulls every dependency fresh
 * from its provider on each call and returns the module's result after a null check. create and
 * the constructor only store providers, so no deserializer is obtained until get runs.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiBihamkLocationsByCitiesDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByCantonDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByTypesDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiStanjeNaCestamaByCategoryDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiZakonByCategoryDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataApiModule_ProvideDataApiGsonFactory implements Factory<Gson> {
    /**
     * Source of the builder that the module method turns into the final Gson.
     */
    private final Provider<GsonBuilder> gsonBuilderProvider;
    /**
     * Each deserializer provider below is read once per get call; whether that yields a shared or
     * new instance depends on how the provider was bound.
     */
    private final Provider<DataApiRadarsByCantonDeserializer> dataApiRadarsByCantonDeserializerProvider;
    private final Provider<DataApiRadarsByTypesDeserializer> dataApiRadarsByTypesDeserializerProvider;
    private final Provider<DataApiStanjeNaCestamaByCategoryDeserializer> dataApiStanjeNaCestamaByCategoryDeserializerProvider;
    private final Provider<DataApiBihamkLocationsByCitiesDeserializer> dataApiBihamkLocationsByCitiesDeserializerProvider;
    private final Provider<DataApiZakonByCategoryDeserializer> dataApiZakonByCategoryDeserializerProvider;

    /**
     * Parameters are matched to fields by position, not by name. The Radara and
     * StanjeNaCestamaLocations parameter names differ from the fields they fill, so reordering
     * parameters here or in create would silently swap providers of different deserializer types
     * only if the types matched, which they do not.
     */
    public DataApiModule_ProvideDataApiGsonFactory(
        Provider<GsonBuilder> gsonBuilderProvider,
        Provider<DataApiRadarsByCantonDeserializer> dataApiRadaraByCantonDeserializerProvider,
        Provider<DataApiRadarsByTypesDeserializer> dataApiRadaraByTypesDeserializerProvider,
        Provider<DataApiStanjeNaCestamaByCategoryDeserializer> dataApiStanjeNaCestamaLocationsByCategoryDeserializerProvider,
        Provider<DataApiBihamkLocationsByCitiesDeserializer> dataApiBihamkLocationsByCitiesDeserializerProvider,
        Provider<DataApiZakonByCategoryDeserializer> dataApiZakonByCategoryDeserializerProvider
    ) {
        this.gsonBuilderProvider = gsonBuilderProvider;
        this.dataApiRadarsByCantonDeserializerProvider = dataApiRadaraByCantonDeserializerProvider;
        this.dataApiRadarsByTypesDeserializerProvider = dataApiRadaraByTypesDeserializerProvider;
        this.dataApiStanjeNaCestamaByCategoryDeserializerProvider = dataApiStanjeNaCestamaLocationsByCategoryDeserializerProvider;
        this.dataApiBihamkLocationsByCitiesDeserializerProvider = dataApiBihamkLocationsByCitiesDeserializerProvider;
        this.dataApiZakonByCategoryDeserializerProvider = dataApiZakonByCategoryDeserializerProvider;

    }

    @Override
    public Gson get() {
        // Argument order must match provideDataApiGson's parameter list exactly, because the types
        // are all distinct and a mismatch would fail to compile rather than misroute data.
        return provideDataApiGson(
            gsonBuilderProvider.get(),
            dataApiRadarsByCantonDeserializerProvider.get(),
            dataApiRadarsByTypesDeserializerProvider.get(),
            dataApiStanjeNaCestamaByCategoryDeserializerProvider.get(),
            dataApiBihamkLocationsByCitiesDeserializerProvider.get(),
            dataApiZakonByCategoryDeserializerProvider.get()
        );
    }

    /**
     * Static entry point that forwards the six providers unchanged, in the same order the
     * constructor expects.
     */
    public static DataApiModule_ProvideDataApiGsonFactory create(
        Provider<GsonBuilder> gsonBuilderProvider,
        Provider<DataApiRadarsByCantonDeserializer> dataApiRadaraByCantonDeserializerProvider,
        Provider<DataApiRadarsByTypesDeserializer> dataApiRadaraByTypesDeserializerProvider,
        Provider<DataApiStanjeNaCestamaByCategoryDeserializer> dataApiStanjeNaCestamaLocationsByCategoryDeserializerProvider,
        Provider<DataApiBihamkLocationsByCitiesDeserializer> dataApiBihamkLocationsByCitiesDeserializerProvider,
        Provider<DataApiZakonByCategoryDeserializer> dataApiZakonByCategoryDeserializerProvider
    ) {
        return new DataApiModule_ProvideDataApiGsonFactory(
            gsonBuilderProvider,
            dataApiRadaraByCantonDeserializerProvider,
            dataApiRadaraByTypesDeserializerProvider,
            dataApiStanjeNaCestamaLocationsByCategoryDeserializerProvider,
            dataApiBihamkLocationsByCitiesDeserializerProvider,
            dataApiZakonByCategoryDeserializerProvider
        );
    }

    /**
     * Static form lets callers that already hold the builder and deserializers get the checked
     * Gson without going through providers.
     */
    public static Gson provideDataApiGson(
        GsonBuilder gsonBuilder,
        DataApiRadarsByCantonDeserializer dataApiRadarsByCantonDeserializer,
        DataApiRadarsByTypesDeserializer dataApiRadarsByTypesDeserializer,
        DataApiStanjeNaCestamaByCategoryDeserializer dataApiStanjeNaCestamaByCategoryDeserializer,
        DataApiBihamkLocationsByCitiesDeserializer dataApiBihamkLocationsByCitiesDeserializer,
        DataApiZakonByCategoryDeserializer dataApiZakonByCategoryDeserializer
    ) {
        // A null from DataApiModule.provideDataApiGson becomes a NullPointerException here instead
        // of a null Gson reaching Retrofit setup.
        return Preconditions.checkNotNull(
            DataApiModule.provideDataApiGson(
                gsonBuilder,
                dataApiRadarsByCantonDeserializer,
                dataApiRadarsByTypesDeserializer,
                dataApiStanjeNaCestamaByCategoryDeserializer,
                dataApiBihamkLocationsByCitiesDeserializer,
                dataApiZakonByCategoryDeserializer
            ),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
