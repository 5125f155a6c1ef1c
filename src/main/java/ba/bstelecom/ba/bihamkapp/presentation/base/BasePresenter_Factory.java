/*
 * Provider-backed factory for BasePresenter. get asks the provider for a CompositeDisposable on
 * each call and passes it to the presenter constructor through newInstance. create only wraps a
 * provider, and newInstance builds a presenter from a disposable already in hand.
 */
package ba.bstelecom.ba.bihamkapp.presentation.base;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BasePresenter_Factory<V extends BaseContract.View> implements Factory<BasePresenter<V>> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BasePresenter_Factory(Provider<CompositeDisposable> compositeDisposableProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BasePresenter<V> get() {
    // Each get builds a new presenter, and nothing is cached in this factory.
    return newInstance(compositeDisposableProvider.get());
  }

  public static <V extends BaseContract.View> BasePresenter_Factory<V> create(
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BasePresenter_Factory<>(compositeDisposableProvider);
  }

  public static <V extends BaseContract.View> BasePresenter<V> newInstance(
      CompositeDisposable compositeDisposable) {
    return new BasePresenter<>(compositeDisposable);
  }
}
