/*
 * Dagger's field injector for PostavkeActivity. It holds one provider per injected field.
 * injectMembers takes a fresh value from each provider and assigns it directly to the activity's
 * field through the static helpers. It must run before onCreate uses presenter or
 * compositeDisposable.
 */
package ba.bstelecom.ba.bihamkapp.presentation.postavke;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Sets the injected fields of PostavkeActivity; the fields must stay non-private so this class can
 * assign them.
 */
public final class PostavkeActivity_MembersInjector implements MembersInjector<PostavkeActivity> {
  /**
   * Each get() may return a new or a shared object, depending on the presenter's binding.
   */
  private final Provider<PostavkeContract.Presenter> presenterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PostavkeActivity_MembersInjector(
      Provider<PostavkeContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.presenterProvider = presenterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * The factory form builds the same injector as the constructor.
   */
  public static MembersInjector<PostavkeActivity> create(
      Provider<PostavkeContract.Presenter> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PostavkeActivity_MembersInjector(presenterProvider, compositeDisposableProvider);
  }

  @Override
  public void injectMembers(PostavkeActivity instance) {
    // The presenter is set before the disposable; neither assignment uses the other.
    injectPresenter(instance, presenterProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  public static void injectPresenter(
      PostavkeActivity instance, PostavkeContract.Presenter presenter) {
    // A direct field write; this is why the activity's field cannot be private.
    instance.presenter = presenter;
  }

  public static void injectCompositeDisposable(
      PostavkeActivity instance, CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
