/*
 * Provides RadarsByCantonMapper objects to Dagger. The factory stores a CantonMapper Provider and
 * a RadarMapper Provider. get() resolves them in that order and passes them to newInstance, and
 * create wraps a given pair of Providers in a new factory.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsByCantonMapper_Factory implements Factory<RadarsByCantonMapper> {
  private final Provider<CantonMapper> cantonMapperProvider;

  private final Provider<RadarMapper> radarMapperProvider;

  /**
   * The Providers are stored unresolved until get() runs.
   */
  public RadarsByCantonMapper_Factory(
      Provider<CantonMapper> cantonMapperProvider,
      Provider<RadarMapper> radarMapperProvider) {
    this.cantonMapperProvider = cantonMapperProvider;
    this.radarMapperProvider = radarMapperProvider;
  }

  @Override
  public RadarsByCantonMapper get() {
    // Each call constructs a new mapper.
    return newInstance(cantonMapperProvider.get(), radarMapperProvider.get());
  }

  public static RadarsByCantonMapper_Factory create(
      Provider<CantonMapper> cantonMapperProvider,
      Provider<RadarMapper> radarMapperProvider) {
    return new RadarsByCantonMapper_Factory(cantonMapperProvider, radarMapperProvider);
  }

  public static RadarsByCantonMapper newInstance(CantonMapper cantonMapper,
      RadarMapper radarMapper) {
    return new RadarsByCantonMapper(cantonMapper, radarMapper);
  }
}
