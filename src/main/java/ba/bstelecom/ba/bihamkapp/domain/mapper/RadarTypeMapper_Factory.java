/*
 * Dagger factory for RadarTypeMapper, which has no dependencies: create returns one shared factory
 * from InstanceHolder, and get() builds a new mapper on each call.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

public final class RadarTypeMapper_Factory implements Factory<RadarTypeMapper> {
  @Override
  public RadarTypeMapper get() {
    return newInstance();
  }

  public static RadarTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RadarTypeMapper newInstance() {
    return new RadarTypeMapper();
  }

  private static final class InstanceHolder {
    private static final RadarTypeMapper_Factory INSTANCE = new RadarTypeMapper_Factory();
  }
}
