/*
 * Creates the DataApiService by handing the Retrofit from its provider to
 * DataApiModule.provideDataApiService. The result is null-checked. The service's HTTP behaviour
 * therefore comes entirely from that Retrofit's client and converter.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataApiModule_ProvideDataApiServiceFactory implements Factory<DataApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public DataApiModule_ProvideDataApiServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DataApiService get() {
        // One Retrofit is fetched from the provider on each get call.
        return provideDataApiService(retrofitProvider.get());
    }

    public static DataApiModule_ProvideDataApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
        // Returns a new factory per call, holding only the given provider.
        return new DataApiModule_ProvideDataApiServiceFactory(retrofitProvider);
    }

    public static DataApiService provideDataApiService(Retrofit retrofit) {
        // Throws NullPointerException with this message if the module returns null instead of a
        // service.
        return Preconditions.checkNotNull(DataApiModule.provideDataApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
