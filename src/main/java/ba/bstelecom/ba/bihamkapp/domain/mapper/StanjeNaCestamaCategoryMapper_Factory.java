/*
 * Supplies StanjeNaCestamaCategoryMapper instances to Dagger. create always hands back the one
 * factory held in InstanceHolder, which the JVM builds lazily on first access. get and newInstance
 * build a fresh mapper on every call, since the mapper needs no dependencies.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class StanjeNaCestamaCategoryMapper_Factory implements Factory<StanjeNaCestamaCategoryMapper> {
  @Override
  public StanjeNaCestamaCategoryMapper get() {
    return newInstance();
  }

  public static StanjeNaCestamaCategoryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StanjeNaCestamaCategoryMapper newInstance() {
    return new StanjeNaCestamaCategoryMapper();
  }

  private static final class InstanceHolder {
    private static final StanjeNaCestamaCategoryMapper_Factory INSTANCE = new StanjeNaCestamaCategoryMapper_Factory();
  }
}
