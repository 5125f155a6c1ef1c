/*
 * Supplies RadarsByTypeMapInteractor instances to Dagger's object graph. Two providers are kept
 * from construction, and each get() pulls one RadarsByTypeInteractor and one
 * RadarsByTypeMapModelMapper from them and passes both to newInstance.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.RadarsByTypeInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper.RadarsByTypeMapModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsByTypeMapInteractor_Factory
    implements Factory<RadarsByTypeMapInteractor> {
  /**
   * Queried afresh on every get(); whether it hands back a shared or a new object depends on how
   * that type is bound.
   */
  private final Provider<RadarsByTypeInteractor> radarsByTypeInteractorProvider;

  private final Provider<RadarsByTypeMapModelMapper> mapperProvider;

  public RadarsByTypeMapInteractor_Factory(
      Provider<RadarsByTypeInteractor> radarsByTypeInteractorProvider,
      Provider<RadarsByTypeMapModelMapper> mapperProvider) {
    this.radarsByTypeInteractorProvider = radarsByTypeInteractorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RadarsByTypeMapInteractor get() {
    // Builds a new interactor on each call, resolving the data interactor before the mapper to
    // match the constructor's parameter order.
    return newInstance(radarsByTypeInteractorProvider.get(), mapperProvider.get());
  }

  public static RadarsByTypeMapInteractor_Factory create(
      Provider<RadarsByTypeInteractor> radarsByTypeInteractorProvider,
      Provider<RadarsByTypeMapModelMapper> mapperProvider) {
    return new RadarsByTypeMapInteractor_Factory(radarsByTypeInteractorProvider, mapperProvider);
  }

  public static RadarsByTypeMapInteractor newInstance(
      RadarsByTypeInteractor radarsByTypeInteractor, RadarsByTypeMapModelMapper mapper) {
    return new RadarsByTypeMapInteractor(radarsByTypeInteractor, mapper);
  }
}
