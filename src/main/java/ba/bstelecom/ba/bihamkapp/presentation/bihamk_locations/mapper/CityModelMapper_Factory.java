/*
 * Dagger factory for the city mapper. create() returns one shared factory from a holder class, and
 * each get() constructs a fresh mapper with no arguments.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper;

import dagger.internal.Factory;

public final class CityModelMapper_Factory implements Factory<CityModelMapper> {
  @Override
  public CityModelMapper get() {
    return newInstance();
  }

  public static CityModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CityModelMapper newInstance() {
    return new CityModelMapper();
  }

  private static final class InstanceHolder {
    private static final CityModelMapper_Factory INSTANCE = new CityModelMapper_Factory();
  }
}
