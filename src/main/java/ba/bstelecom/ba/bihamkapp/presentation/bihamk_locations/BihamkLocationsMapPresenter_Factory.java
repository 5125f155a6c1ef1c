/*
 * Dagger factory for the map presenter. Every get() call pulls an interactor and a
 * CompositeDisposable from its providers and passes them to the constructor through newInstance.
 * Whether those are fresh or shared objects depends on the provider bindings, not on this class.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.BihamkLocationsByCityMapInteractor;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BihamkLocationsMapPresenter_Factory implements Factory<BihamkLocationsMapPresenter> {
  private final Provider<BihamkLocationsByCityMapInteractor> interactorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BihamkLocationsMapPresenter_Factory(Provider<BihamkLocationsByCityMapInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.interactorProvider = interactorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BihamkLocationsMapPresenter get() {
    return newInstance(interactorProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Only wraps the providers. No presenter is built until get() is called.
   */
  public static BihamkLocationsMapPresenter_Factory create(
      Provider<BihamkLocationsByCityMapInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BihamkLocationsMapPresenter_Factory(interactorProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a presenter without going through
   * providers.
   */
  public static BihamkLocationsMapPresenter newInstance(BihamkLocationsByCityMapInteractor interactor,
      CompositeDisposable compositeDisposable) {
    return new BihamkLocationsMapPresenter(interactor, compositeDisposable);
  }
}
