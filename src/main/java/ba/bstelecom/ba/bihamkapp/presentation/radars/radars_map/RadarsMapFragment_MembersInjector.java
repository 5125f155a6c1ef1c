/*
 * Dagger members injector that fills the radar map fragment's presenter and CompositeDisposable
 * fields from two providers. injectMembers takes one value from each provider, the presenter
 * first, and passes them to the static setters. Those setters write straight into the fragment's
 * non-private fields, and their static form lets a caller inject a single field on its own.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RadarsMapFragment_MembersInjector implements MembersInjector<RadarsMapFragment> {
  private final Provider<RadarsMapContract.Presenter> presenterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RadarsMapFragment_MembersInjector(
      Provider<RadarsMapContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.presenterProvider = presenterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static MembersInjector<RadarsMapFragment> create(
      Provider<RadarsMapContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RadarsMapFragment_MembersInjector(presenterProvider, compositeDisposableProvider);
  }

  @Override
  public void injectMembers(RadarsMapFragment instance) {
    // Each call takes fresh values from the providers, so injecting the same fragment twice may
    // replace its fields with different instances, depending on how each provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  public static void injectPresenter(RadarsMapFragment instance,
      RadarsMapContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCompositeDisposable(RadarsMapFragment instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
