/*
 * Creates BihamkLocationsByCityMapper instances for Dagger from a CityMapper Provider and a
 * BihamkLocationMapper Provider. Each get() resolves both Providers, the city mapper first, and
 * passes them to newInstance, which calls the mapper's constructor. create builds a new factory
 * around a given pair of Providers.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BihamkLocationsByCityMapper_Factory implements Factory<BihamkLocationsByCityMapper> {
  private final Provider<CityMapper> cityMapperProvider;

  private final Provider<BihamkLocationMapper> bihamkLocationMapperProvider;

  public BihamkLocationsByCityMapper_Factory(
      Provider<CityMapper> cityMapperProvider,
      Provider<BihamkLocationMapper> bihamkLocationMapperProvider) {
    this.cityMapperProvider = cityMapperProvider;
    this.bihamkLocationMapperProvider = bihamkLocationMapperProvider;
  }

  @Override
  public BihamkLocationsByCityMapper get() {
    // Returns a new BihamkLocationsByCityMapper on each call.
    return newInstance(cityMapperProvider.get(), bihamkLocationMapperProvider.get());
  }

  public static BihamkLocationsByCityMapper_Factory create(
      Provider<CityMapper> cityMapperProvider,
      Provider<BihamkLocationMapper> bihamkLocationMapperProvider) {
    return new BihamkLocationsByCityMapper_Factory(cityMapperProvider, bihamkLocationMapperProvider);
  }

  public static BihamkLocationsByCityMapper newInstance(CityMapper cityMapper,
      BihamkLocationMapper bihamkLocationMapper) {
    return new BihamkLocationsByCityMapper(cityMapper, bihamkLocationMapper);
  }
}
