/*
 * Dagger factory for the dependency-free marker mapper. create() returns one shared factory, held
 * in a nested class that the JVM initializes on first use, while each get() or newInstance() call
 * builds a new mapper.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper;

import dagger.internal.Factory;

public final class BihamkLocationMarkerModelMapper_Factory implements Factory<BihamkLocationMarkerModelMapper> {
  @Override
  public BihamkLocationMarkerModelMapper get() {
    return newInstance();
  }

  public static BihamkLocationMarkerModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BihamkLocationMarkerModelMapper newInstance() {
    return new BihamkLocationMarkerModelMapper();
  }

  private static final class InstanceHolder {
    private static final BihamkLocationMarkerModelMapper_Factory INSTANCE = new BihamkLocationMarkerModelMapper_Factory();
  }
}
