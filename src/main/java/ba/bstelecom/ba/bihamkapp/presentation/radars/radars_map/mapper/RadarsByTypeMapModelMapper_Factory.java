/*
 * Dagger factory for RadarsByTypeMapModelMapper. It holds one Provider per constructor dependency,
 * and on each get() it asks both providers for an instance and passes them to newInstance. Whether
 * the mappers are shared therefore depends on how those providers are scoped. Unlike the
 * dependency-free factories, create() builds a new factory on each call.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsByTypeMapModelMapper_Factory implements Factory<RadarsByTypeMapModelMapper> {
  private final Provider<RadarTypeModelMapper> radarTypeModelMapperProvider;

  private final Provider<RadarMarkerModelMapper> radarMarkerModelMapperProvider;

  public RadarsByTypeMapModelMapper_Factory(
      Provider<RadarTypeModelMapper> radarTypeModelMapperProvider,
      Provider<RadarMarkerModelMapper> radarMarkerModelMapperProvider) {
    this.radarTypeModelMapperProvider = radarTypeModelMapperProvider;
    this.radarMarkerModelMapperProvider = radarMarkerModelMapperProvider;
  }

  @Override
  public RadarsByTypeMapModelMapper get() {
    // The providers are read in constructor order, type mapper first and then marker mapper.
    return newInstance(
        radarTypeModelMapperProvider.get(), radarMarkerModelMapperProvider.get());
  }

  public static RadarsByTypeMapModelMapper_Factory create(
      Provider<RadarTypeModelMapper> radarTypeModelMapperProvider,
      Provider<RadarMarkerModelMapper> radarMarkerModelMapperProvider) {
    return new RadarsByTypeMapModelMapper_Factory(
        radarTypeModelMapperProvider, radarMarkerModelMapperProvider);
  }

  public static RadarsByTypeMapModelMapper newInstance(
      RadarTypeModelMapper radarTypeModelMapper, RadarMarkerModelMapper radarMarkerModelMapper) {
    return new RadarsByTypeMapModelMapper(radarTypeModelMapper, radarMarkerModelMapper);
  }
}
