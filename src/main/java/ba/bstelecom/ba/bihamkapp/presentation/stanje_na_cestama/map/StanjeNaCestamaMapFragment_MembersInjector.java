/*
 * Fills a fragment's presenter and compositeDisposable fields, taking one value from each provider
 * per injectMembers call. The static inject methods write a single field directly, so those fields
 * must be visible from this package.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StanjeNaCestamaMapFragment_MembersInjector implements MembersInjector<StanjeNaCestamaMapFragment> {
  private final Provider<StanjeNaCestamaMapContract.Presenter> presenterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StanjeNaCestamaMapFragment_MembersInjector(
      Provider<StanjeNaCestamaMapContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.presenterProvider = presenterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static MembersInjector<StanjeNaCestamaMapFragment> create(
      Provider<StanjeNaCestamaMapContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StanjeNaCestamaMapFragment_MembersInjector(presenterProvider, compositeDisposableProvider);
  }

  @Override
  public void injectMembers(StanjeNaCestamaMapFragment instance) {
    // The presenter is set before the disposable container; neither field depends on the other.
    injectPresenter(instance, presenterProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  public static void injectPresenter(StanjeNaCestamaMapFragment instance,
      StanjeNaCestamaMapContract.Presenter presenter) {
    // This plain field write needs presenter to be non-private in the fragment.
    instance.presenter = presenter;
  }

  public static void injectCompositeDisposable(StanjeNaCestamaMapFragment instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
