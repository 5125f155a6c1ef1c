/*
 * Creates KontaktPresenter instances: get() takes an interactor, a mail interactor and a
 * CompositeDisposable from its three providers and passes them to the constructor through
 * newInstance. Of the two static entry points, create builds the factory from providers, and
 * newInstance builds a presenter from values already in hand.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.SendMailInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.UserKontaktInteractor;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class KontaktPresenter_Factory implements Factory<KontaktPresenter> {
  private final Provider<UserKontaktInteractor> interactorProvider;

  private final Provider<SendMailInteractor> mailInteractorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public KontaktPresenter_Factory(
      Provider<UserKontaktInteractor> interactorProvider,
      Provider<SendMailInteractor> mailInteractorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.interactorProvider = interactorProvider;
    this.mailInteractorProvider = mailInteractorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public KontaktPresenter get() {
    // Every get() builds a new presenter and asks each provider again, so whether instances are
    // reused depends on how the component scopes this factory.
    return newInstance(
        interactorProvider.get(),
        mailInteractorProvider.get(),
        compositeDisposableProvider.get());
  }

  public static KontaktPresenter_Factory create(
      Provider<UserKontaktInteractor> interactorProvider,
      Provider<SendMailInteractor> mailInteractorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new KontaktPresenter_Factory(
        interactorProvider, mailInteractorProvider, compositeDisposableProvider);
  }

  public static KontaktPresenter newInstance(
      UserKontaktInteractor interactor,
      SendMailInteractor mailInteractor,
      CompositeDisposable compositeDisposable) {
    return new KontaktPresenter(interactor, mailInteractor, compositeDisposable);
  }
}
