/*
 * Dagger factory that builds the city-grouped map model mapper from two providers, one for the
 * city mapper and one for the marker mapper. The providers are stored at construction, and each
 * get() takes a value from both and passes them to newInstance(), which calls the constructor
 * directly.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BihamkLocationsByCityMapModelMapper_Factory implements Factory<BihamkLocationsByCityMapModelMapper> {
  private final Provider<CityModelMapper> cityModelMapperProvider;

  private final Provider<BihamkLocationMarkerModelMapper> locationsByCityMapModelMapperProvider;

  public BihamkLocationsByCityMapModelMapper_Factory(
      Provider<CityModelMapper> cityModelMapperProvider,
      Provider<BihamkLocationMarkerModelMapper> locationsByCityMapModelMapperProvider) {
    this.cityModelMapperProvider = cityModelMapperProvider;
    this.locationsByCityMapModelMapperProvider = locationsByCityMapModelMapperProvider;
  }

  @Override
  public BihamkLocationsByCityMapModelMapper get() {
    // Both providers are asked on every call, so whether the two mappers are shared depends on how
    // they are bound, not on this factory.
    return newInstance(cityModelMapperProvider.get(), locationsByCityMapModelMapperProvider.get());
  }

  public static BihamkLocationsByCityMapModelMapper_Factory create(
      Provider<CityModelMapper> cityModelMapperProvider,
      Provider<BihamkLocationMarkerModelMapper> locationsByCityMapModelMapperProvider) {
    return new BihamkLocationsByCityMapModelMapper_Factory(cityModelMapperProvider, locationsByCityMapModelMapperProvider);
  }

  public static BihamkLocationsByCityMapModelMapper newInstance(
      CityModelMapper cityModelMapper,
      BihamkLocationMarkerModelMapper locationsByCityMapModelMapper) {
    return new BihamkLocationsByCityMapModelMapper(cityModelMapper, locationsByCityMapModelMapper);
  }
}
