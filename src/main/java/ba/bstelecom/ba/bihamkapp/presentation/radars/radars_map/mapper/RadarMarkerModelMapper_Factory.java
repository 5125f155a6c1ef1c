/*
 * Dagger factory for RadarMarkerModelMapper: get() returns a fresh mapper on every call, and
 * create() returns a single lazily built factory held in InstanceHolder.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper;

import dagger.internal.Factory;

public final class RadarMarkerModelMapper_Factory implements Factory<RadarMarkerModelMapper> {
  @Override
  public RadarMarkerModelMapper get() {
    return newInstance();
  }

  public static RadarMarkerModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RadarMarkerModelMapper newInstance() {
    return new RadarMarkerModelMapper();
  }

  private static final class InstanceHolder {
    private static final RadarMarkerModelMapper_Factory INSTANCE = new RadarMarkerModelMapper_Factory();
  }
}
