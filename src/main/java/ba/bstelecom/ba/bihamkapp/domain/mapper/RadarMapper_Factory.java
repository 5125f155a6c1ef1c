/*
 * Hands out RadarMapper instances to Dagger. The factory itself is a single object, created lazily
 * in InstanceHolder and returned by every create() call.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

public final class RadarMapper_Factory implements Factory<RadarMapper> {
  @Override
  public RadarMapper get() {
    return newInstance();
  }

  public static RadarMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RadarMapper newInstance() {
    return new RadarMapper();
  }

  private static final class InstanceHolder {
    private static final RadarMapper_Factory INSTANCE = new RadarMapper_Factory();
  }
}
