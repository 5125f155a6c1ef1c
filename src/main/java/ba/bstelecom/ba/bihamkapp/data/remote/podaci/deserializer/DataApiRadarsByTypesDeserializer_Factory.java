/*
 * Dagger factory for DataApiRadarsByTypesDeserializer, built from providers of the Gson and the
 * RadarRawRadarEntityMapper it needs. Each get call reads both providers and hands the results to
 * newInstance, which returns a new deserializer. create wraps the providers in a new factory
 * without reading them.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataApiRadarsByTypesDeserializer_Factory implements Factory<DataApiRadarsByTypesDeserializer> {
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the mapper used on each radar to turn RadarRaw into RadarEntity.
   */
  private final Provider<RadarRawRadarEntityMapper> radarRawRadarEntityMapperProvider;

  public DataApiRadarsByTypesDeserializer_Factory(Provider<Gson> gsonProvider,
      Provider<RadarRawRadarEntityMapper> radarRawRadarEntityMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.radarRawRadarEntityMapperProvider = radarRawRadarEntityMapperProvider;
  }

  @Override
  public DataApiRadarsByTypesDeserializer get() {
    // How the providers are scoped decides whether successive deserializers share the same Gson
    // and mapper objects.
    return newInstance(gsonProvider.get(), radarRawRadarEntityMapperProvider.get());
  }

  public static DataApiRadarsByTypesDeserializer_Factory create(Provider<Gson> gsonProvider,
      Provider<RadarRawRadarEntityMapper> radarRawRadarEntityMapperProvider) {
    return new DataApiRadarsByTypesDeserializer_Factory(gsonProvider, radarRawRadarEntityMapperProvider);
  }

  public static DataApiRadarsByTypesDeserializer newInstance(Gson gson,
      RadarRawRadarEntityMapper radarRawRadarEntityMapper) {
    return new DataApiRadarsByTypesDeserializer(gson, radarRawRadarEntityMapper);
  }
}
