/*
 * Supplies StanjeCategoryMapModelMapper instances from a single shared factory.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper;

import dagger.internal.Factory;

public final class StanjeCategoryMapModelMapper_Factory implements Factory<StanjeCategoryMapModelMapper> {
  @Override
  public StanjeCategoryMapModelMapper get() {
    return newInstance();
  }

  public static StanjeCategoryMapModelMapper_Factory create() {
    // The holder class is initialized on first use, giving one lazily created factory; get still
    // builds a new mapper on each call.
    return InstanceHolder.INSTANCE;
  }

  public static StanjeCategoryMapModelMapper newInstance() {
    return new StanjeCategoryMapModelMapper();
  }

  private static final class InstanceHolder {
    private static final StanjeCategoryMapModelMapper_Factory INSTANCE = new StanjeCategoryMapModelMapper_Factory();
  }
}
