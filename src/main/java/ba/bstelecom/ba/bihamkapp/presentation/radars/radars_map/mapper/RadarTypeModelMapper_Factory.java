/*
 * Dagger factory for RadarTypeModelMapper: get() always constructs a new mapper, and create()
 * returns the one factory instance kept by the lazily initialized InstanceHolder.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper;

import dagger.internal.Factory;

public final class RadarTypeModelMapper_Factory implements Factory<RadarTypeModelMapper> {
  @Override
  public RadarTypeModelMapper get() {
    return newInstance();
  }

  public static RadarTypeModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RadarTypeModelMapper newInstance() {
    return new RadarTypeModelMapper();
  }

  private static final class InstanceHolder {
    private static final RadarTypeModelMapper_Factory INSTANCE = new RadarTypeModelMapper_Factory();
  }
}
