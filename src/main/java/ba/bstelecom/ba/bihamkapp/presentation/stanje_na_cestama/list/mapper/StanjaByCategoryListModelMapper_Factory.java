/*
 * Supplies StanjaByCategoryListModelMapper to Dagger. On each get it pulls a category mapper and a
 * details mapper from its two providers and passes them to the mapper's constructor. create wraps
 * the providers, and newInstance builds a mapper from instances already in hand.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StanjaByCategoryListModelMapper_Factory implements Factory<StanjaByCategoryListModelMapper> {
  private final Provider<StanjeCategoryListModelMapper> categoryMapperProvider;

  private final Provider<StanjeDetailsMapper> detailsMapperProvider;

  public StanjaByCategoryListModelMapper_Factory(
      Provider<StanjeCategoryListModelMapper> categoryMapperProvider,
      Provider<StanjeDetailsMapper> detailsMapperProvider) {
    this.categoryMapperProvider = categoryMapperProvider;
    this.detailsMapperProvider = detailsMapperProvider;
  }

  @Override
  public StanjaByCategoryListModelMapper get() {
    // Each call builds a new mapper, reading the providers in the constructor's parameter order:
    // the category mapper first, then the details mapper.
    return newInstance(categoryMapperProvider.get(), detailsMapperProvider.get());
  }

  public static StanjaByCategoryListModelMapper_Factory create(
      Provider<StanjeCategoryListModelMapper> categoryMapperProvider,
      Provider<StanjeDetailsMapper> detailsMapperProvider) {
    return new StanjaByCategoryListModelMapper_Factory(categoryMapperProvider, detailsMapperProvider);
  }

  public static StanjaByCategoryListModelMapper newInstance(
      StanjeCategoryListModelMapper categoryMapper, StanjeDetailsMapper detailsMapper) {
    return new StanjaByCategoryListModelMapper(categoryMapper, detailsMapper);
  }
}
