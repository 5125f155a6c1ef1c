/*
 * Supplies ZakonRepository for Dagger from a single DataApiService Provider, resolved on each
 * get() call.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZakonRepository_Factory implements Factory<ZakonRepository> {
  private final Provider<DataApiService> dataApiServiceProvider;

  public ZakonRepository_Factory(Provider<DataApiService> dataApiServiceProvider) {
    this.dataApiServiceProvider = dataApiServiceProvider;
  }

  @Override
  public ZakonRepository get() {
    // Every call returns a separate instance, built from whatever the provider supplies at that
    // moment.
    return newInstance(dataApiServiceProvider.get());
  }

  public static ZakonRepository_Factory create(Provider<DataApiService> dataApiServiceProvider) {
    return new ZakonRepository_Factory(dataApiServiceProvider);
  }

  /**
   * Constructs the repository directly when a DataApiService is already at hand.
   */
  public static ZakonRepository newInstance(DataApiService dataApiService) {
    return new ZakonRepository(dataApiService);
  }
}
