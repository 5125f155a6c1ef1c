/*
 * Supplies StanjaByCategoryMapInteractor instances to Dagger. Each get() takes a
 * StanjaNaCestamaByCategoryInteractor and a StanjeByCategoryMapModelMapper from the stored
 * providers and builds a new interactor through newInstance.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.StanjaNaCestamaByCategoryInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper.StanjeByCategoryMapModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StanjaByCategoryMapInteractor_Factory
    implements Factory<StanjaByCategoryMapInteractor> {
  private final Provider<StanjaNaCestamaByCategoryInteractor> interactorProvider;

  /**
   * Must yield the map-model mapper; the list mapper is a separate type and would not fit the
   * constructor.
   */
  private final Provider<StanjeByCategoryMapModelMapper> mapperProvider;

  public StanjaByCategoryMapInteractor_Factory(
      Provider<StanjaNaCestamaByCategoryInteractor> interactorProvider,
      Provider<StanjeByCategoryMapModelMapper> mapperProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public StanjaByCategoryMapInteractor get() {
    return newInstance(interactorProvider.get(), mapperProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public static StanjaByCategoryMapInteractor_Factory create(
      Provider<StanjaNaCestamaByCategoryInteractor> interactorProvider,
      Provider<StanjeByCategoryMapModelMapper> mapperProvider) {
    return new StanjaByCategoryMapInteractor_Factory(interactorProvider, mapperProvider);
  }

  /**
   * Constructs the interactor directly from dependencies the caller already holds.
   */
  public static StanjaByCategoryMapInteractor newInstance(
      StanjaNaCestamaByCategoryInteractor interactor, StanjeByCategoryMapModelMapper mapper) {
    return new StanjaByCategoryMapInteractor(interactor, mapper);
  }
}
