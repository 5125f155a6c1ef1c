/*
 * Dependency-free Dagger factory for CityMapper: create returns a single factory kept in
 * InstanceHolder, and every get() constructs a fresh CityMapper.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

public final class CityMapper_Factory implements Factory<CityMapper> {
  @Override
  public CityMapper get() {
    return newInstance();
  }

  public static CityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CityMapper newInstance() {
    return new CityMapper();
  }

  /**
   * The JVM initialises this holder once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CityMapper_Factory INSTANCE = new CityMapper_Factory();
  }
}
