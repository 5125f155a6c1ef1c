/*
 * Builds ZakoniPresenter for Dagger from two providers. create stores the providers, and get asks
 * each one for a value on every call and passes both to newInstance, which calls the presenter's
 * constructor directly. Whether the presenter's composite is shared depends on how its provider is
 * bound, not on this class.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.ZakoniByCategoryViewInteractor;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ZakoniPresenter_Factory implements Factory<ZakoniPresenter> {
  private final Provider<ZakoniByCategoryViewInteractor> interactorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ZakoniPresenter_Factory(
      Provider<ZakoniByCategoryViewInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.interactorProvider = interactorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ZakoniPresenter get() {
    // Each call to get yields a new presenter, so the presenter itself is never cached here.
    return newInstance(interactorProvider.get(), compositeDisposableProvider.get());
  }

  public static ZakoniPresenter_Factory create(
      Provider<ZakoniByCategoryViewInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ZakoniPresenter_Factory(interactorProvider, compositeDisposableProvider);
  }

  public static ZakoniPresenter newInstance(ZakoniByCategoryViewInteractor interactor,
      CompositeDisposable compositeDisposable) {
    return new ZakoniPresenter(interactor, compositeDisposable);
  }
}
