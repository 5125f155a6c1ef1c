/*
 * Builds StanjeByCategoryMapModelMapper instances for dependency injection, taking its two mapper
 * dependencies from providers.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StanjeByCategoryMapModelMapper_Factory implements Factory<StanjeByCategoryMapModelMapper> {
  private final Provider<StanjeCategoryMapModelMapper> stanjeCategoryMapModelMapperProvider;

  private final Provider<StanjeMarkerModelMapper> stanjeMarkerModelMapperProvider;

  public StanjeByCategoryMapModelMapper_Factory(
      Provider<StanjeCategoryMapModelMapper> stanjeCategoryMapModelMapperProvider,
      Provider<StanjeMarkerModelMapper> stanjeMarkerModelMapperProvider) {
    this.stanjeCategoryMapModelMapperProvider = stanjeCategoryMapModelMapperProvider;
    this.stanjeMarkerModelMapperProvider = stanjeMarkerModelMapperProvider;
  }

  @Override
  public StanjeByCategoryMapModelMapper get() {
    // Each call asks both providers again, so whether the mappers are shared or fresh depends on
    // how the providers are scoped, and a new mapper is built every time.
    return newInstance(stanjeCategoryMapModelMapperProvider.get(), stanjeMarkerModelMapperProvider.get());
  }

  /**
   * Wraps the providers without calling them; nothing is created until get.
   */
  public static StanjeByCategoryMapModelMapper_Factory create(
      Provider<StanjeCategoryMapModelMapper> stanjeCategoryMapModelMapperProvider,
      Provider<StanjeMarkerModelMapper> stanjeMarkerModelMapperProvider) {
    return new StanjeByCategoryMapModelMapper_Factory(stanjeCategoryMapModelMapperProvider, stanjeMarkerModelMapperProvider);
  }

  /**
   * Builds a mapper directly from ready dependencies, bypassing the providers.
   */
  public static StanjeByCategoryMapModelMapper newInstance(
      StanjeCategoryMapModelMapper stanjeCategoryMapModelMapper,
      StanjeMarkerModelMapper stanjeMarkerModelMapper) {
    return new StanjeByCategoryMapModelMapper(stanjeCategoryMapModelMapper, stanjeMarkerModelMapper);
  }
}
