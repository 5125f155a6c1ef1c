/*
 * Builds StanjeRawStanjeEntityMapper instances for Dagger. get reads a ZoneId from the provider on
 * every call, so each request makes a new mapper, and newInstance serves callers that already hold
 * a zone.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.ZoneId;

public final class StanjeRawStanjeEntityMapper_Factory implements Factory<StanjeRawStanjeEntityMapper> {
  private final Provider<ZoneId> zoneIdProvider;

  public StanjeRawStanjeEntityMapper_Factory(Provider<ZoneId> zoneIdProvider) {
    this.zoneIdProvider = zoneIdProvider;
  }

  @Override
  public StanjeRawStanjeEntityMapper get() {
    // Each call reads the provider again rather than caching a mapper.
    return newInstance(zoneIdProvider.get());
  }

  public static StanjeRawStanjeEntityMapper_Factory create(Provider<ZoneId> zoneIdProvider) {
    return new StanjeRawStanjeEntityMapper_Factory(zoneIdProvider);
  }

  public static StanjeRawStanjeEntityMapper newInstance(ZoneId zoneId) {
    return new StanjeRawStanjeEntityMapper(zoneId);
  }
}
