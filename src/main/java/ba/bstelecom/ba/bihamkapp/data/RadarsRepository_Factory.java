/*
 * Supplies RadarsRepository for Dagger. It holds one Provider per constructor argument and, on
 * each get(), resolves both and hands them to newInstance.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsRepository_Factory implements Factory<RadarsRepository> {
  private final Provider<DataApiService> dataApiServiceProvider;

  private final Provider<RadarRawRadarEntityMapper> mapperProvider;

  public RadarsRepository_Factory(
      Provider<DataApiService> dataApiServiceProvider,
      Provider<RadarRawRadarEntityMapper> mapperProvider) {
    this.dataApiServiceProvider = dataApiServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RadarsRepository get() {
    // Providers are resolved in constructor-argument order, service first and then mapper, and a
    // new repository is built on every call.
    return newInstance(dataApiServiceProvider.get(), mapperProvider.get());
  }

  public static RadarsRepository_Factory create(
      Provider<DataApiService> dataApiServiceProvider,
      Provider<RadarRawRadarEntityMapper> mapperProvider) {
    return new RadarsRepository_Factory(dataApiServiceProvider, mapperProvider);
  }

  /**
   * Static entry that builds the repository directly from ready dependencies, skipping the
   * providers.
   */
  public static RadarsRepository newInstance(
      DataApiService dataApiService, RadarRawRadarEntityMapper mapper) {
    return new RadarsRepository(dataApiService, mapper);
  }
}
