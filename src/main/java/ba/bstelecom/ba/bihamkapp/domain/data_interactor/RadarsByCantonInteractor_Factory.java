/*
 * Supplies RadarsByCantonInteractor instances to Dagger, holding providers for the repository and
 * the mapper and resolving them only when an instance is actually requested.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.RadarsRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarsByCantonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsByCantonInteractor_Factory implements Factory<RadarsByCantonInteractor> {
  private final Provider<RadarsRepository> radarsRepositoryProvider;

  private final Provider<RadarsByCantonMapper> radarsByCantonMapperProvider;

  public RadarsByCantonInteractor_Factory(
      Provider<RadarsRepository> radarsRepositoryProvider,
      Provider<RadarsByCantonMapper> radarsByCantonMapperProvider) {
    this.radarsRepositoryProvider = radarsRepositoryProvider;
    this.radarsByCantonMapperProvider = radarsByCantonMapperProvider;
  }

  /**
   * Each call resolves both providers afresh and builds a new interactor, because the factory
   * caches nothing itself; whether the repository or mapper is shared across calls is decided by
   * the providers.
   */
  @Override
  public RadarsByCantonInteractor get() {
    return newInstance(radarsRepositoryProvider.get(), radarsByCantonMapperProvider.get());
  }

  public static RadarsByCantonInteractor_Factory create(
      Provider<RadarsRepository> radarsRepositoryProvider,
      Provider<RadarsByCantonMapper> radarsByCantonMapperProvider) {
    return new RadarsByCantonInteractor_Factory(radarsRepositoryProvider, radarsByCantonMapperProvider);
  }

  /**
   * Constructs the interactor from already-resolved dependencies, bypassing the providers, with
   * arguments in constructor order.
   */
  public static RadarsByCantonInteractor newInstance(
      RadarsRepository radarsRepository, RadarsByCantonMapper radarsByCantonMapper) {
    return new RadarsByCantonInteractor(radarsRepository, radarsByCantonMapper);
  }
}
