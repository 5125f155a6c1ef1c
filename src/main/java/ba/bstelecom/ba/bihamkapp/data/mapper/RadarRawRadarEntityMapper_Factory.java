/*
 * Dagger factory that builds RadarRawRadarEntityMapper from a ZoneId provider. get() asks the
 * provider on every call, so each mapper uses whatever zone the provider supplies at that moment.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.ZoneId;

public final class RadarRawRadarEntityMapper_Factory implements Factory<RadarRawRadarEntityMapper> {
  private final Provider<ZoneId> zoneIdProvider;

  public RadarRawRadarEntityMapper_Factory(Provider<ZoneId> zoneIdProvider) {
    this.zoneIdProvider = zoneIdProvider;
  }

  @Override
  public RadarRawRadarEntityMapper get() {
    return newInstance(zoneIdProvider.get());
  }

  /**
   * Stores the provider only; nothing is resolved until get().
   */
  public static RadarRawRadarEntityMapper_Factory create(Provider<ZoneId> zoneIdProvider) {
    return new RadarRawRadarEntityMapper_Factory(zoneIdProvider);
  }

  /**
   * Builds a mapper directly from a given zone.
   */
  public static RadarRawRadarEntityMapper newInstance(ZoneId zoneId) {
    return new RadarRawRadarEntityMapper(zoneId);
  }
}
