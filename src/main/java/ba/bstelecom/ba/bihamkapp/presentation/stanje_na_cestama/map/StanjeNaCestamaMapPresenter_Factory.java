/*
 * Dagger factory for the map presenter. get takes one interactor and one disposable container from
 * the providers and builds a new presenter each time; newInstance builds one directly from given
 * values. Whether the same presenter is reused depends on how the component holding this factory
 * is scoped.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.StanjaByCategoryMapInteractor;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StanjeNaCestamaMapPresenter_Factory implements Factory<StanjeNaCestamaMapPresenter> {
  private final Provider<StanjaByCategoryMapInteractor> interactorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StanjeNaCestamaMapPresenter_Factory(
      Provider<StanjaByCategoryMapInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.interactorProvider = interactorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StanjeNaCestamaMapPresenter get() {
    // Every get call reads both providers again and constructs a separate presenter with its own
    // empty marker index.
    return newInstance(interactorProvider.get(), compositeDisposableProvider.get());
  }

  public static StanjeNaCestamaMapPresenter_Factory create(
      Provider<StanjaByCategoryMapInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StanjeNaCestamaMapPresenter_Factory(interactorProvider, compositeDisposableProvider);
  }

  public static StanjeNaCestamaMapPresenter newInstance(StanjaByCategoryMapInteractor interactor,
      CompositeDisposable compositeDisposable) {
    return new StanjeNaCestamaMapPresenter(interactor, compositeDisposable);
  }
}
