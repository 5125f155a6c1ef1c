/*
 * Builds StanjeNaCestamaListPresenter instances for Dagger. get pulls an interactor, a
 * CompositeDisposable and a StringProvider from the three stored providers and hands them to the
 * presenter's constructor through newInstance. create wraps the providers in a factory, and
 * newInstance builds a presenter from dependencies a caller already holds.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.StanjaByCategoryListInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.base.StringProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StanjeNaCestamaListPresenter_Factory implements Factory<StanjeNaCestamaListPresenter> {
  private final Provider<StanjaByCategoryListInteractor> interactorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Despite its name, this field holds a Provider of StringProvider, which get unwraps once per
   * presenter.
   */
  private final Provider<StringProvider> stringProvider;

  public StanjeNaCestamaListPresenter_Factory(
      Provider<StanjaByCategoryListInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<StringProvider> stringProvider) {
    this.interactorProvider = interactorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public StanjeNaCestamaListPresenter get() {
    // The providers are read in the constructor's parameter order. Each call makes a new
    // presenter, and whether its CompositeDisposable is fresh depends on how that dependency is
    // bound.
    return newInstance(interactorProvider.get(), compositeDisposableProvider.get(), stringProvider.get());
  }

  public static StanjeNaCestamaListPresenter_Factory create(
      Provider<StanjaByCategoryListInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<StringProvider> stringProvider) {
    return new StanjeNaCestamaListPresenter_Factory(interactorProvider, compositeDisposableProvider, stringProvider);
  }

  public static StanjeNaCestamaListPresenter newInstance(
      StanjaByCategoryListInteractor interactor, CompositeDisposable compositeDisposable, StringProvider stringProvider) {
    return new StanjeNaCestamaListPresenter(interactor, compositeDisposable, stringProvider);
  }
}
