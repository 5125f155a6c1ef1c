/*
 * Dagger factory for RadarGeofenceModelMapper, which has no dependencies. get() builds a new
 * mapper on each call, while create() hands out one shared factory.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper;

import dagger.internal.Factory;

public final class RadarGeofenceModelMapper_Factory implements Factory<RadarGeofenceModelMapper> {
  @Override
  public RadarGeofenceModelMapper get() {
    return newInstance();
  }

  public static RadarGeofenceModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RadarGeofenceModelMapper newInstance() {
    return new RadarGeofenceModelMapper();
  }

  /**
   * The shared factory is built lazily, when create() first touches this holder class, and class
   * initialization runs only once even across threads.
   */
  private static final class InstanceHolder {
    private static final RadarGeofenceModelMapper_Factory INSTANCE = new RadarGeofenceModelMapper_Factory();
  }
}
