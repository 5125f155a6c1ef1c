/*
 * Builds RadarsByCantonListInteractor for Dagger from providers of the canton data interactor and
 * its list mapper.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.RadarsByCantonInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.mapper.RadarsByCantonListMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsByCantonListInteractor_Factory implements Factory<RadarsByCantonListInteractor> {
  private final Provider<RadarsByCantonInteractor> radarsByCantonInteractorProvider;

  private final Provider<RadarsByCantonListMapper> radarsByCantonListMapperProvider;

  /**
   * Stores the providers without calling them; dependencies are resolved only in get.
   */
  public RadarsByCantonListInteractor_Factory(
      Provider<RadarsByCantonInteractor> radarsByCantonInteractorProvider,
      Provider<RadarsByCantonListMapper> radarsByCantonListMapperProvider) {
    this.radarsByCantonInteractorProvider = radarsByCantonInteractorProvider;
    this.radarsByCantonListMapperProvider = radarsByCantonListMapperProvider;
  }

  /**
   * Every call asks both providers again and returns a new interactor, so this factory keeps no
   * instance; any reuse comes from the providers.
   */
  @Override
  public RadarsByCantonListInteractor get() {
    return newInstance(radarsByCantonInteractorProvider.get(), radarsByCantonListMapperProvider.get());
  }

  /**
   * Static shorthand for the constructor with no added behaviour.
   */
  public static RadarsByCantonListInteractor_Factory create(
      Provider<RadarsByCantonInteractor> radarsByCantonInteractorProvider,
      Provider<RadarsByCantonListMapper> radarsByCantonListMapperProvider) {
    return new RadarsByCantonListInteractor_Factory(radarsByCantonInteractorProvider, radarsByCantonListMapperProvider);
  }

  /**
   * Plain construction from ready instances, skipping providers; get delegates to it, so any
   * change to construction belongs here.
   */
  public static RadarsByCantonListInteractor newInstance(
      RadarsByCantonInteractor radarsByCantonInteractor,
      RadarsByCantonListMapper radarsByCantonListMapper) {
    return new RadarsByCantonListInteractor(radarsByCantonInteractor, radarsByCantonListMapper);
  }
}
