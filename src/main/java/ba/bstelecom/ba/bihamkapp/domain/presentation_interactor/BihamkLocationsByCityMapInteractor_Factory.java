/*
 * Builds BihamkLocationsByCityMapInteractor for Dagger from two providers, one for the data
 * interactor and one for the mapper.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.BihamkLocationsByCityInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper.BihamkLocationsByCityMapModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BihamkLocationsByCityMapInteractor_Factory implements Factory<BihamkLocationsByCityMapInteractor> {
  private final Provider<BihamkLocationsByCityInteractor> interactorProvider;

  private final Provider<BihamkLocationsByCityMapModelMapper> mapperProvider;

  public BihamkLocationsByCityMapInteractor_Factory(
      Provider<BihamkLocationsByCityInteractor> interactorProvider,
      Provider<BihamkLocationsByCityMapModelMapper> mapperProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Each call asks both providers again and builds a new interactor, so nothing is cached here;
   * any sharing depends on the providers' own scoping.
   */
  @Override
  public BihamkLocationsByCityMapInteractor get() {
    return newInstance(interactorProvider.get(), mapperProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers; no provider is called until get.
   */
  public static BihamkLocationsByCityMapInteractor_Factory create(
      Provider<BihamkLocationsByCityInteractor> interactorProvider,
      Provider<BihamkLocationsByCityMapModelMapper> mapperProvider) {
    return new BihamkLocationsByCityMapInteractor_Factory(interactorProvider, mapperProvider);
  }

  /**
   * Constructs the interactor directly from ready instances, skipping the providers; get uses it
   * too.
   */
  public static BihamkLocationsByCityMapInteractor newInstance(
      BihamkLocationsByCityInteractor interactor, BihamkLocationsByCityMapModelMapper mapper) {
    return new BihamkLocationsByCityMapInteractor(interactor, mapper);
  }
}
