/*
 * Supplies ZakonCategoryMapper instances to Dagger. create always returns the single factory in
 * InstanceHolder, created lazily on first access, while get and newInstance build a new
 * dependency-free mapper every time.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ZakonCategoryMapper_Factory implements Factory<ZakonCategoryMapper> {
  @Override
  public ZakonCategoryMapper get() {
    return newInstance();
  }

  public static ZakonCategoryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZakonCategoryMapper newInstance() {
    return new ZakonCategoryMapper();
  }

  private static final class InstanceHolder {
    private static final ZakonCategoryMapper_Factory INSTANCE = new ZakonCategoryMapper_Factory();
  }
}
