/*
 * Creates RadarsInteractor for Dagger from a repository provider and a RadarMapper provider, both
 * held until an interactor is requested.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.RadarsRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsInteractor_Factory implements Factory<RadarsInteractor> {
  private final Provider<RadarsRepository> radarsRepositoryProvider;

  private final Provider<RadarMapper> radarMapperProvider;

  public RadarsInteractor_Factory(
      Provider<RadarsRepository> radarsRepositoryProvider,
      Provider<RadarMapper> radarMapperProvider) {
    this.radarsRepositoryProvider = radarsRepositoryProvider;
    this.radarMapperProvider = radarMapperProvider;
  }

  /**
   * Every call draws from both providers and constructs a new interactor, so two calls give two
   * distinct interactor objects.
   */
  @Override
  public RadarsInteractor get() {
    return newInstance(radarsRepositoryProvider.get(), radarMapperProvider.get());
  }

  public static RadarsInteractor_Factory create(
      Provider<RadarsRepository> radarsRepositoryProvider,
      Provider<RadarMapper> radarMapperProvider) {
    return new RadarsInteractor_Factory(radarsRepositoryProvider, radarMapperProvider);
  }

  /**
   * Builds the interactor directly from given instances without touching any provider; argument
   * order matches the constructor.
   */
  public static RadarsInteractor newInstance(
      RadarsRepository radarsRepository, RadarMapper radarMapper) {
    return new RadarsInteractor(radarsRepository, radarMapper);
  }
}
