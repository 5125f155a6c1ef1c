/*
 * Dagger factory for the radar list presenter. It keeps one Provider for each constructor argument
 * and, on every get, takes a value from each one and builds a presenter through newInstance.
 * create wraps a given set of providers in a new factory, and newInstance builds a presenter from
 * dependencies the caller already holds.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.RadarsByCantonListInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.base.StringProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RadarsListPresenter_Factory implements Factory<RadarsListPresenter> {
  private final Provider<RadarsByCantonListInteractor> radarsByCantonListInteractorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<StringProvider> stringProvider;

  public RadarsListPresenter_Factory(
      Provider<RadarsByCantonListInteractor> radarsByCantonListInteractorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<StringProvider> stringProvider) {
    this.radarsByCantonListInteractorProvider = radarsByCantonListInteractorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RadarsListPresenter get() {
    // The providers are read in constructor order on every call, so whether two presenters share
    // an interactor, disposable container or string provider depends only on how each Provider is
    // scoped.
    return newInstance(
        radarsByCantonListInteractorProvider.get(),
        compositeDisposableProvider.get(),
        stringProvider.get());
  }

  public static RadarsListPresenter_Factory create(
      Provider<RadarsByCantonListInteractor> radarsByCantonListInteractorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<StringProvider> stringProvider) {
    return new RadarsListPresenter_Factory(
        radarsByCantonListInteractorProvider, compositeDisposableProvider, stringProvider);
  }

  /**
   * Calls the injectable constructor directly, with the arguments in the same order that get uses.
   */
  public static RadarsListPresenter newInstance(
      RadarsByCantonListInteractor radarsByCantonListInteractor,
      CompositeDisposable compositeDisposable,
      StringProvider stringProvider) {
    return new RadarsListPresenter(radarsByCantonListInteractor, compositeDisposable, stringProvider);
  }
}
