/*
 * Gives Dagger StanjeNaCestamaMapper instances. create returns a single shared factory, built
 * lazily by the holder class on first access. get builds a new mapper each time through
 * newInstance, since the mapper takes no constructor arguments.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class StanjeNaCestamaMapper_Factory implements Factory<StanjeNaCestamaMapper> {
  @Override
  public StanjeNaCestamaMapper get() {
    return newInstance();
  }

  public static StanjeNaCestamaMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StanjeNaCestamaMapper newInstance() {
    return new StanjeNaCestamaMapper();
  }

  private static final class InstanceHolder {
    private static final StanjeNaCestamaMapper_Factory INSTANCE = new StanjeNaCestamaMapper_Factory();
  }
}
