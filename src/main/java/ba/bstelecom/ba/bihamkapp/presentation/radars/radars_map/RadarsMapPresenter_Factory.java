/*
 * Dagger factory for the radar map presenter. It holds one provider per constructor argument and
 * builds a new presenter from them on each get() call. create wires providers into a factory,
 * while newInstance builds a presenter straight from dependencies already obtained; both paths end
 * in the same constructor.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.RadarsByTypeMapInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper.RadarGeofenceModelMapper;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RadarsMapPresenter_Factory implements Factory<RadarsMapPresenter> {
  /**
   * Providers are queried only inside get(), so each presenter receives whatever instances the
   * providers return at that moment.
   */
  private final Provider<RadarsByTypeMapInteractor> radarsByTypeMapInteractorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<RadarGeofenceModelMapper> geofenceModelMapperProvider;

  public RadarsMapPresenter_Factory(
      Provider<RadarsByTypeMapInteractor> radarsByTypeMapInteractorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<RadarGeofenceModelMapper> geofenceModelMapperProvider) {
    this.radarsByTypeMapInteractorProvider = radarsByTypeMapInteractorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.geofenceModelMapperProvider = geofenceModelMapperProvider;
  }

  @Override
  public RadarsMapPresenter get() {
    // A new presenter is built on every call; the factory keeps no presenter instance of its own.
    return newInstance(radarsByTypeMapInteractorProvider.get(), compositeDisposableProvider.get(), geofenceModelMapperProvider.get());
  }

  public static RadarsMapPresenter_Factory create(
      Provider<RadarsByTypeMapInteractor> radarsByTypeMapInteractorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<RadarGeofenceModelMapper> geofenceModelMapperProvider) {
    return new RadarsMapPresenter_Factory(radarsByTypeMapInteractorProvider, compositeDisposableProvider, geofenceModelMapperProvider);
  }

  public static RadarsMapPresenter newInstance(RadarsByTypeMapInteractor radarsByTypeMapInteractor,
      CompositeDisposable compositeDisposable, RadarGeofenceModelMapper geofenceModelMapper) {
    return new RadarsMapPresenter(radarsByTypeMapInteractor, compositeDisposable, geofenceModelMapper);
  }
}
