/*
 * Fills KontaktActivity's two @Inject fields from providers: injectMembers takes one presenter and
 * one CompositeDisposable and assigns them directly, which is why those fields are not private.
 * The static inject methods can also set either field on its own.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class KontaktActivity_MembersInjector implements MembersInjector<KontaktActivity> {
  private final Provider<KontaktContract.Presenter> presenterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public KontaktActivity_MembersInjector(
      Provider<KontaktContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.presenterProvider = presenterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static MembersInjector<KontaktActivity> create(
      Provider<KontaktContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new KontaktActivity_MembersInjector(presenterProvider, compositeDisposableProvider);
  }

  @Override
  public void injectMembers(KontaktActivity instance) {
    // Each call asks the providers again, so whether the activity shares these instances with
    // others depends on how the providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  public static void injectPresenter(
      KontaktActivity instance, KontaktContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCompositeDisposable(
      KontaktActivity instance, CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
