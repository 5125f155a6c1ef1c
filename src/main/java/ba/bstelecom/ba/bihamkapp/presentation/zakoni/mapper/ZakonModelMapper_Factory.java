/*
 * Has the same shape as the category mapper factory: create returns one lazily built shared
 * factory, and every get or newInstance call returns a new ZakonModelMapper.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper;

import dagger.internal.Factory;

public final class ZakonModelMapper_Factory implements Factory<ZakonModelMapper> {
  @Override
  public ZakonModelMapper get() {
    return newInstance();
  }

  public static ZakonModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZakonModelMapper newInstance() {
    return new ZakonModelMapper();
  }

  private static final class InstanceHolder {
    private static final ZakonModelMapper_Factory INSTANCE = new ZakonModelMapper_Factory();
  }
}
