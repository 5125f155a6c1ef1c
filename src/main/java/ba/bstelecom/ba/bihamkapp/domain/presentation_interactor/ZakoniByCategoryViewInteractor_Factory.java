/*
 * Supplies ZakoniByCategoryViewInteractor instances to Dagger. The two stored providers are
 * queried on every get(), and the resolved data interactor and mapper are passed to newInstance to
 * build a new interactor.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.ZakoniByCategoryInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper.ZakoniByCategoryModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZakoniByCategoryViewInteractor_Factory
    implements Factory<ZakoniByCategoryViewInteractor> {
  /**
   * Resolved on each get(); whether callers share one instance depends on how this type is bound.
   */
  private final Provider<ZakoniByCategoryInteractor> interactorProvider;

  private final Provider<ZakoniByCategoryModelMapper> mapperProvider;

  public ZakoniByCategoryViewInteractor_Factory(
      Provider<ZakoniByCategoryInteractor> interactorProvider,
      Provider<ZakoniByCategoryModelMapper> mapperProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ZakoniByCategoryViewInteractor get() {
    return newInstance(interactorProvider.get(), mapperProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called.
   */
  public static ZakoniByCategoryViewInteractor_Factory create(
      Provider<ZakoniByCategoryInteractor> interactorProvider,
      Provider<ZakoniByCategoryModelMapper> mapperProvider) {
    return new ZakoniByCategoryViewInteractor_Factory(interactorProvider, mapperProvider);
  }

  /**
   * Creates the interactor directly from resolved dependencies, in the constructor's order.
   */
  public static ZakoniByCategoryViewInteractor newInstance(ZakoniByCategoryInteractor interactor,
      ZakoniByCategoryModelMapper mapper) {
    return new ZakoniByCategoryViewInteractor(interactor, mapper);
  }
}
