/*
 * Supplies ZakonMapper instances to Dagger. create returns the one lazily built factory from
 * InstanceHolder, and get makes a new mapper per call.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ZakonMapper_Factory implements Factory<ZakonMapper> {
  @Override
  public ZakonMapper get() {
    return newInstance();
  }

  public static ZakonMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZakonMapper newInstance() {
    return new ZakonMapper();
  }

  private static final class InstanceHolder {
    private static final ZakonMapper_Factory INSTANCE = new ZakonMapper_Factory();
  }
}
