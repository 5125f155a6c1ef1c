/*
 * Builds BihamkLocationRepository instances for Dagger by taking a DataApiService from a Provider
 * on each get() call and passing it to the constructor through newInstance.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BihamkLocationRepository_Factory implements Factory<BihamkLocationRepository> {
  private final Provider<DataApiService> dataApiServiceProvider;

  public BihamkLocationRepository_Factory(Provider<DataApiService> dataApiServiceProvider) {
    this.dataApiServiceProvider = dataApiServiceProvider;
  }

  @Override
  public BihamkLocationRepository get() {
    // Each call queries the provider again and constructs a new repository; this factory keeps no
    // cached instance.
    return newInstance(dataApiServiceProvider.get());
  }

  public static BihamkLocationRepository_Factory create(
      Provider<DataApiService> dataApiServiceProvider) {
    return new BihamkLocationRepository_Factory(dataApiServiceProvider);
  }

  /**
   * Builds the repository directly from a ready service, without any provider.
   */
  public static BihamkLocationRepository newInstance(DataApiService dataApiService) {
    return new BihamkLocationRepository(dataApiService);
  }
}
