/*
 * Builds ZakoniByCategoryModelMapper for Dagger. create wraps the providers of the two child
 * mappers, and get takes one of each per call and passes them to newInstance, which invokes the
 * constructor.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZakoniByCategoryModelMapper_Factory implements Factory<ZakoniByCategoryModelMapper> {
  private final Provider<ZakonCategoryModelMapper> categoryMapperProvider;

  private final Provider<ZakonModelMapper> zakonMapperProvider;

  public ZakoniByCategoryModelMapper_Factory(
      Provider<ZakonCategoryModelMapper> categoryMapperProvider,
      Provider<ZakonModelMapper> zakonMapperProvider) {
    this.categoryMapperProvider = categoryMapperProvider;
    this.zakonMapperProvider = zakonMapperProvider;
  }

  @Override
  public ZakoniByCategoryModelMapper get() {
    // The providers are read on each get rather than once at construction, so a provider bound to
    // new instances gives every group mapper its own child mappers.
    return newInstance(categoryMapperProvider.get(), zakonMapperProvider.get());
  }

  public static ZakoniByCategoryModelMapper_Factory create(
      Provider<ZakonCategoryModelMapper> categoryMapperProvider,
      Provider<ZakonModelMapper> zakonMapperProvider) {
    return new ZakoniByCategoryModelMapper_Factory(categoryMapperProvider, zakonMapperProvider);
  }

  public static ZakoniByCategoryModelMapper newInstance(ZakonCategoryModelMapper categoryMapper,
      ZakonModelMapper zakonMapper) {
    return new ZakoniByCategoryModelMapper(categoryMapper, zakonMapper);
  }
}
