/*
 * Fills FirstRunGostActivity's injected presenter and compositeDisposable fields from two
 * providers. injectMembers takes one value from each provider, presenter first and then the
 * disposable, and assigns it straight to the field. The static inject methods do the same for a
 * caller that already holds a value. Direct field writes mean those activity fields must stay
 * non-private.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FirstRunGostActivity_MembersInjector implements MembersInjector<FirstRunGostActivity> {
  private final Provider<FirstRunGostContract.Presenter> presenterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public FirstRunGostActivity_MembersInjector(
      Provider<FirstRunGostContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.presenterProvider = presenterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static MembersInjector<FirstRunGostActivity> create(
      Provider<FirstRunGostContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Only stores the providers; values are fetched later, once per injectMembers call.
    return new FirstRunGostActivity_MembersInjector(presenterProvider, compositeDisposableProvider);
  }

  @Override
  public void injectMembers(FirstRunGostActivity instance) {
    // The order matters only if one provider's get depends on the other; each field is written
    // exactly once per call.
    injectPresenter(instance, presenterProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  public static void injectPresenter(FirstRunGostActivity instance,
      FirstRunGostContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCompositeDisposable(FirstRunGostActivity instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
