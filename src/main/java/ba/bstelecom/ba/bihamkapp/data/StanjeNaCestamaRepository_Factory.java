/*
 * Creates StanjeNaCestamaRepository for Dagger from two Providers, one for DataApiService and one
 * for StanjeRawStanjeEntityMapper. Both are resolved each time get() is called.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.mapper.StanjeRawStanjeEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StanjeNaCestamaRepository_Factory implements Factory<StanjeNaCestamaRepository> {
  private final Provider<DataApiService> dataApiServiceProvider;

  private final Provider<StanjeRawStanjeEntityMapper> mapperProvider;

  public StanjeNaCestamaRepository_Factory(
      Provider<DataApiService> dataApiServiceProvider,
      Provider<StanjeRawStanjeEntityMapper> mapperProvider) {
    this.dataApiServiceProvider = dataApiServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public StanjeNaCestamaRepository get() {
    // Both providers are queried per call and a fresh repository is returned; whether dependencies
    // are shared depends on what the providers return.
    return newInstance(dataApiServiceProvider.get(), mapperProvider.get());
  }

  public static StanjeNaCestamaRepository_Factory create(
      Provider<DataApiService> dataApiServiceProvider,
      Provider<StanjeRawStanjeEntityMapper> mapperProvider) {
    return new StanjeNaCestamaRepository_Factory(dataApiServiceProvider, mapperProvider);
  }

  /**
   * Builds the repository straight from given dependencies without touching providers.
   */
  public static StanjeNaCestamaRepository newInstance(
      DataApiService dataApiService, StanjeRawStanjeEntityMapper mapper) {
    return new StanjeNaCestamaRepository(dataApiService, mapper);
  }
}
