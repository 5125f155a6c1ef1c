/*
 * Fills the two injected fields of FirstRunClanActivity, compositeDisposable and presenter, from
 * two providers. injectMembers takes one value from each provider, the disposable first and then
 * the presenter, and assigns it straight to the matching field. The static inject methods do the
 * same assignment for a caller that already holds a value. Because the fields are written
 * directly, they have to stay non-private on the activity.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FirstRunClanActivity_MembersInjector implements MembersInjector<FirstRunClanActivity> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<FirstRunClanContract.Presenter> presenterProvider;

  public FirstRunClanActivity_MembersInjector(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<FirstRunClanContract.Presenter> presenterProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FirstRunClanActivity> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<FirstRunClanContract.Presenter> presenterProvider) {
    // Only wraps the providers; nothing is fetched from them until injectMembers runs.
    return new FirstRunClanActivity_MembersInjector(compositeDisposableProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FirstRunClanActivity instance) {
    // Each injection calls get on both providers, so whether two activities share one disposable
    // or presenter depends on how those providers are scoped.
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCompositeDisposable(FirstRunClanActivity instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  public static void injectPresenter(FirstRunClanActivity instance,
      FirstRunClanContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
