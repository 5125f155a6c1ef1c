/*
 * Dagger factory for the canton list mapper. It keeps a Provider for RadarDetailsMapper and, on
 * each get, builds a new mapper around a value fetched from that provider. create wraps a given
 * provider, and newInstance builds a mapper from a details mapper the caller already has.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarsByCantonListMapper_Factory implements Factory<RadarsByCantonListMapper> {
  private final Provider<RadarDetailsMapper> radarDetailsMapperProvider;

  public RadarsByCantonListMapper_Factory(
      Provider<RadarDetailsMapper> radarDetailsMapperProvider) {
    this.radarDetailsMapperProvider = radarDetailsMapperProvider;
  }

  @Override
  public RadarsByCantonListMapper get() {
    return newInstance(radarDetailsMapperProvider.get());
  }

  public static RadarsByCantonListMapper_Factory create(
      Provider<RadarDetailsMapper> radarDetailsMapperProvider) {
    return new RadarsByCantonListMapper_Factory(radarDetailsMapperProvider);
  }

  public static RadarsByCantonListMapper newInstance(RadarDetailsMapper radarDetailsMapper) {
    return new RadarsByCantonListMapper(radarDetailsMapper);
  }
}
