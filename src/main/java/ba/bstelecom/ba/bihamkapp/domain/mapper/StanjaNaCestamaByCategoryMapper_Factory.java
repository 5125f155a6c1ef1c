/*
 * Supplies StanjaNaCestamaByCategoryMapper instances to Dagger. Two Providers, one for
 * StanjeNaCestamaCategoryMapper and one for StanjeNaCestamaMapper, stay unresolved until get().
 * get() pulls one of each, the category mapper first, and hands them to newInstance. create wraps
 * a given pair of Providers in a new factory, and newInstance can also be called directly with
 * ready mappers.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StanjaNaCestamaByCategoryMapper_Factory implements Factory<StanjaNaCestamaByCategoryMapper> {
  private final Provider<StanjeNaCestamaCategoryMapper> stanjeNaCestamaCategoryMapperProvider;

  private final Provider<StanjeNaCestamaMapper> stanjeNaCestamaMapperProvider;

  public StanjaNaCestamaByCategoryMapper_Factory(
      Provider<StanjeNaCestamaCategoryMapper> stanjeNaCestamaCategoryMapperProvider,
      Provider<StanjeNaCestamaMapper> stanjeNaCestamaMapperProvider) {
    this.stanjeNaCestamaCategoryMapperProvider = stanjeNaCestamaCategoryMapperProvider;
    this.stanjeNaCestamaMapperProvider = stanjeNaCestamaMapperProvider;
  }

  @Override
  public StanjaNaCestamaByCategoryMapper get() {
    // A new mapper is built on every call from whatever the two Providers return at that moment.
    return newInstance(stanjeNaCestamaCategoryMapperProvider.get(), stanjeNaCestamaMapperProvider.get());
  }

  public static StanjaNaCestamaByCategoryMapper_Factory create(
      Provider<StanjeNaCestamaCategoryMapper> stanjeNaCestamaCategoryMapperProvider,
      Provider<StanjeNaCestamaMapper> stanjeNaCestamaMapperProvider) {
    return new StanjaNaCestamaByCategoryMapper_Factory(stanjeNaCestamaCategoryMapperProvider, stanjeNaCestamaMapperProvider);
  }

  public static StanjaNaCestamaByCategoryMapper newInstance(
      StanjeNaCestamaCategoryMapper stanjeNaCestamaCategoryMapper,
      StanjeNaCestamaMapper stanjeNaCestamaMapper) {
    return new StanjaNaCestamaByCategoryMapper(stanjeNaCestamaCategoryMapper, stanjeNaCestamaMapper);
  }
}
