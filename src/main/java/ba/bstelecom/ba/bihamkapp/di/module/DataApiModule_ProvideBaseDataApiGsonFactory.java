/*
 * Supplies a Gson to Dagger by taking a GsonBuilder from its provider and passing it to
 * DataApiModule.provideBaseDataApiGson. The module method's result is returned as is, after a null
 * check.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataApiModule_ProvideBaseDataApiGsonFactory implements Factory<Gson> {
    private final Provider<GsonBuilder> gsonBuilderProvider;

    public DataApiModule_ProvideBaseDataApiGsonFactory(Provider<GsonBuilder> gsonBuilderProvider) {
        this.gsonBuilderProvider = gsonBuilderProvider;
    }

    @Override
    public Gson get() {
        return provideBaseDataApiGson(gsonBuilderProvider.get());
    }

    /**
     * A new factory object is built on every call. This factory keeps a provider and so cannot be
     * shared as a single constant instance.
     */
    public static DataApiModule_ProvideBaseDataApiGsonFactory create(Provider<GsonBuilder> gsonBuilderProvider) {
        return new DataApiModule_ProvideBaseDataApiGsonFactory(gsonBuilderProvider);
    }

    public static Gson provideBaseDataApiGson(GsonBuilder gsonBuilder) {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null, so callers never receive a null Gson.
        return Preconditions.checkNotNull(DataApiModule.provideBaseDataApiGson(gsonBuilder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
