/*
 * Sets the map fragment's presenter and CompositeDisposable fields from their providers.
 * injectMembers asks each provider once per call, the presenter first, and writes straight into
 * the fields, so those fields must not be private and the instance has to be injected before it
 * uses them. The static inject methods each set one field from a value already in hand.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BihamkLocationsMapFragment_MembersInjector implements MembersInjector<BihamkLocationsMapFragment> {
  private final Provider<BihamkLocationsMapContract.Presenter> presenterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BihamkLocationsMapFragment_MembersInjector(
      Provider<BihamkLocationsMapContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.presenterProvider = presenterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static MembersInjector<BihamkLocationsMapFragment> create(
      Provider<BihamkLocationsMapContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BihamkLocationsMapFragment_MembersInjector(
        presenterProvider, compositeDisposableProvider);
  }

  @Override
  public void injectMembers(BihamkLocationsMapFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  /**
   * Overwrites any presenter set before, so a second injection replaces it with whatever the
   * provider returns.
   */
  public static void injectPresenter(BihamkLocationsMapFragment instance,
      BihamkLocationsMapContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCompositeDisposable(BihamkLocationsMapFragment instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
