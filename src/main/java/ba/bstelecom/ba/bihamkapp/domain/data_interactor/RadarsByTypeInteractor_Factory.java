/*
 * Dagger factory for RadarsByTypeInteractor that keeps a repository provider and a mapper provider
 * and defers resolving them until an interactor is needed.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.RadarsRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarsByTypeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsByTypeInteractor_Factory implements Factory<RadarsByTypeInteractor> {
  private final Provider<RadarsRepository> radarsRepositoryProvider;

  private final Provider<RadarsByTypeMapper> mapperProvider;

  public RadarsByTypeInteractor_Factory(
      Provider<RadarsRepository> radarsRepositoryProvider,
      Provider<RadarsByTypeMapper> mapperProvider) {
    this.radarsRepositoryProvider = radarsRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Resolves both providers on every call and returns a newly constructed interactor; this class
   * never reuses a previous result.
   */
  @Override
  public RadarsByTypeInteractor get() {
    return newInstance(radarsRepositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Static entry point that wraps the two providers; it only stores them and resolves neither.
   */
  public static RadarsByTypeInteractor_Factory create(
      Provider<RadarsRepository> radarsRepositoryProvider,
      Provider<RadarsByTypeMapper> mapperProvider) {
    return new RadarsByTypeInteractor_Factory(radarsRepositoryProvider, mapperProvider);
  }

  public static RadarsByTypeInteractor newInstance(
      RadarsRepository radarsRepository, RadarsByTypeMapper mapper) {
    return new RadarsByTypeInteractor(radarsRepository, mapper);
  }
}
