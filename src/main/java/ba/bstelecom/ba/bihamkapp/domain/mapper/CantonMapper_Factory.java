/*
 * Supplies CantonMapper objects to Dagger. Because the mapper has no dependencies, create always
 * returns one lazily built factory held in InstanceHolder.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

public final class CantonMapper_Factory implements Factory<CantonMapper> {
  @Override
  public CantonMapper get() {
    return newInstance();
  }

  public static CantonMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CantonMapper newInstance() {
    return new CantonMapper();
  }

  private static final class InstanceHolder {
    private static final CantonMapper_Factory INSTANCE = new CantonMapper_Factory();
  }
}
