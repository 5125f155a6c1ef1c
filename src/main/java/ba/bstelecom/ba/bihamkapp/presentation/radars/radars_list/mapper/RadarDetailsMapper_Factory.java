/*
 * Dagger factory for the radar details mapper, which has no dependencies: get builds a new mapper
 * on every call, while create always returns the single factory held in a lazily loaded holder
 * class.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.mapper;

import dagger.internal.Factory;

public final class RadarDetailsMapper_Factory implements Factory<RadarDetailsMapper> {
  @Override
  public RadarDetailsMapper get() {
    return newInstance();
  }

  public static RadarDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RadarDetailsMapper newInstance() {
    return new RadarDetailsMapper();
  }

  private static final class InstanceHolder {
    private static final RadarDetailsMapper_Factory INSTANCE = new RadarDetailsMapper_Factory();
  }
}
