/*
 * Supplies StanjeCategoryListModelMapper to Dagger. The mapper has no dependencies, so create
 * hands out one shared factory held in InstanceHolder, which is built on first use, while every
 * get still builds a new mapper.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper;

import dagger.internal.Factory;

public final class StanjeCategoryListModelMapper_Factory implements Factory<StanjeCategoryListModelMapper> {
  @Override
  public StanjeCategoryListModelMapper get() {
    return newInstance();
  }

  public static StanjeCategoryListModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StanjeCategoryListModelMapper newInstance() {
    return new StanjeCategoryListModelMapper();
  }

  private static final class InstanceHolder {
    private static final StanjeCategoryListModelMapper_Factory INSTANCE = new StanjeCategoryListModelMapper_Factory();
  }
}
