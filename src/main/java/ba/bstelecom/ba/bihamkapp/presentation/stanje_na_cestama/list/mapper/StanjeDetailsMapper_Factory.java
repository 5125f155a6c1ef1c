/*
 * Supplies StanjeDetailsMapper to Dagger through one shared factory held in InstanceHolder and
 * built on first use, since the mapper takes no dependencies; each get returns a new mapper.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper;

import dagger.internal.Factory;

public final class StanjeDetailsMapper_Factory implements Factory<StanjeDetailsMapper> {
  @Override
  public StanjeDetailsMapper get() {
    return newInstance();
  }

  public static StanjeDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StanjeDetailsMapper newInstance() {
    return new StanjeDetailsMapper();
  }

  private static final class InstanceHolder {
    private static final StanjeDetailsMapper_Factory INSTANCE = new StanjeDetailsMapper_Factory();
  }
}
