/*
 * Supplies StanjeMarkerModelMapper instances from one shared factory, created lazily through its
 * holder class; each get call builds a new mapper.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper;

import dagger.internal.Factory;

public final class StanjeMarkerModelMapper_Factory implements Factory<StanjeMarkerModelMapper> {
  @Override
  public StanjeMarkerModelMapper get() {
    return newInstance();
  }

  public static StanjeMarkerModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StanjeMarkerModelMapper newInstance() {
    return new StanjeMarkerModelMapper();
  }

  private static final class InstanceHolder {
    private static final StanjeMarkerModelMapper_Factory INSTANCE = new StanjeMarkerModelMapper_Factory();
  }
}
