/*
 * Creates ZakoniByCategoryMapper instances from two Dagger providers, one for each mapper it
 * needs. Unlike the factories of dependency-free mappers, it keeps no shared instance. create
 * wraps the given providers in a new factory, and get asks both providers for a mapper on each
 * call before building the result through newInstance.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ZakoniByCategoryMapper_Factory implements Factory<ZakoniByCategoryMapper> {
  private final Provider<ZakonCategoryMapper> categoryMapperProvider;

  private final Provider<ZakonMapper> zakonMapperProvider;

  public ZakoniByCategoryMapper_Factory(
      Provider<ZakonCategoryMapper> categoryMapperProvider,
      Provider<ZakonMapper> zakonMapperProvider) {
    this.categoryMapperProvider = categoryMapperProvider;
    this.zakonMapperProvider = zakonMapperProvider;
  }

  @Override
  public ZakoniByCategoryMapper get() {
    // The category mapper is fetched and passed first, matching the ZakoniByCategoryMapper
    // constructor; swapping the providers would not compile, because their types differ.
    return newInstance(categoryMapperProvider.get(), zakonMapperProvider.get());
  }

  public static ZakoniByCategoryMapper_Factory create(
      Provider<ZakonCategoryMapper> categoryMapperProvider,
      Provider<ZakonMapper> zakonMapperProvider) {
    return new ZakoniByCategoryMapper_Factory(categoryMapperProvider, zakonMapperProvider);
  }

  public static ZakoniByCategoryMapper newInstance(ZakonCategoryMapper categoryMapper,
      ZakonMapper zakonMapper) {
    return new ZakoniByCategoryMapper(categoryMapper, zakonMapper);
  }
}
