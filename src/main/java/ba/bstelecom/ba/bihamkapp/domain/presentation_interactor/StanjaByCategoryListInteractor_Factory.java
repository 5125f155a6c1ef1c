/*
 * Supplies StanjaByCategoryListInteractor instances to Dagger. Two providers are stored at
 * construction, and each get() resolves one data interactor and one list mapper from them and
 * builds a new interactor through newInstance.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.StanjaNaCestamaByCategoryInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper.StanjaByCategoryListModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StanjaByCategoryListInteractor_Factory
    implements Factory<StanjaByCategoryListInteractor> {
  /**
   * Asked again on every get(); whether the same instance comes back depends on how it is bound.
   */
  private final Provider<StanjaNaCestamaByCategoryInteractor> interactorProvider;

  /**
   * Must supply the list mapper; the map variant uses a different mapper type that this
   * constructor does not accept.
   */
  private final Provider<StanjaByCategoryListModelMapper> mapperProvider;

  public StanjaByCategoryListInteractor_Factory(
      Provider<StanjaNaCestamaByCategoryInteractor> interactorProvider,
      Provider<StanjaByCategoryListModelMapper> mapperProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public StanjaByCategoryListInteractor get() {
    return newInstance(interactorProvider.get(), mapperProvider.get());
  }

  public static StanjaByCategoryListInteractor_Factory create(
      Provider<StanjaNaCestamaByCategoryInteractor> interactorProvider,
      Provider<StanjaByCategoryListModelMapper> mapperProvider) {
    return new StanjaByCategoryListInteractor_Factory(interactorProvider, mapperProvider);
  }

  /**
   * Arguments go to the constructor in the same order: data interactor first, mapper second.
   */
  public static StanjaByCategoryListInteractor newInstance(
      StanjaNaCestamaByCategoryInteractor interactor, StanjaByCategoryListModelMapper mapper) {
    return new StanjaByCategoryListInteractor(interactor, mapper);
  }
}
