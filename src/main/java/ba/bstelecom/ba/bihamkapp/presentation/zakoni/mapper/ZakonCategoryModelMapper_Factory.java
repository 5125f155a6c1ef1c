/*
 * Supplies ZakonCategoryModelMapper for Dagger through one shared factory object, while each get
 * or newInstance call still creates a new mapper.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper;

import dagger.internal.Factory;

public final class ZakonCategoryModelMapper_Factory implements Factory<ZakonCategoryModelMapper> {
  @Override
  public ZakonCategoryModelMapper get() {
    return newInstance();
  }

  public static ZakonCategoryModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZakonCategoryModelMapper newInstance() {
    return new ZakonCategoryModelMapper();
  }

  /**
   * The holder class is initialized on the first call to create, so the JVM builds INSTANCE once,
   * lazily, under its class-initialization lock.
   */
  private static final class InstanceHolder {
    private static final ZakonCategoryModelMapper_Factory INSTANCE = new ZakonCategoryModelMapper_Factory();
  }
}
