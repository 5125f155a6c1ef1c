/*
 * Fills SplashActivity's two injected fields from providers. injectMembers pulls one
 * SplashInteractor and one CompositeDisposable and passes them to the static helpers, which write
 * the package-private fields directly. Instances are made through create. The activity's fields
 * stay null until injectMembers has run.
 */
package ba.bstelecom.ba.bihamkapp.presentation.splash;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.SplashInteractor;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashInteractor> interactorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SplashActivity_MembersInjector(Provider<SplashInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.interactorProvider = interactorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SplashActivity_MembersInjector(interactorProvider, compositeDisposableProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each injection calls get on both providers again, so what the activity receives depends on
    // how those providers were built.
    injectInteractor(instance, interactorProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  public static void injectInteractor(SplashActivity instance, SplashInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectCompositeDisposable(SplashActivity instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
