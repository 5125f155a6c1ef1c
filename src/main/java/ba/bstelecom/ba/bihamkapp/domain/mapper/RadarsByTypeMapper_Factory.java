/*
 * Creates RadarsByTypeMapper instances for Dagger from a RadarMapper Provider and a
 * RadarTypeMapper Provider. get() resolves the radar mapper first and then the type mapper,
 * matching the constructor's parameter order, and returns a new mapper on each call. create builds
 * a factory around the two Providers.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsByTypeMapper_Factory implements Factory<RadarsByTypeMapper> {
  private final Provider<RadarMapper> radarMapperProvider;

  private final Provider<RadarTypeMapper> radarTypeMapperProvider;

  public RadarsByTypeMapper_Factory(
      Provider<RadarMapper> radarMapperProvider,
      Provider<RadarTypeMapper> radarTypeMapperProvider) {
    this.radarMapperProvider = radarMapperProvider;
    this.radarTypeMapperProvider = radarTypeMapperProvider;
  }

  @Override
  public RadarsByTypeMapper get() {
    return newInstance(radarMapperProvider.get(), radarTypeMapperProvider.get());
  }

  public static RadarsByTypeMapper_Factory create(Provider<RadarMapper> radarMapperProvider,
      Provider<RadarTypeMapper> radarTypeMapperProvider) {
    return new RadarsByTypeMapper_Factory(radarMapperProvider, radarTypeMapperProvider);
  }

  /**
   * Static path for constructing the mapper from dependencies that are already resolved.
   */
  public static RadarsByTypeMapper newInstance(RadarMapper radarMapper,
      RadarTypeMapper radarTypeMapper) {
    return new RadarsByTypeMapper(radarMapper, radarTypeMapper);
  }
}
