/*
 * Dagger factory for DataApiRadarsByCantonDeserializer, holding providers for its Gson and its
 * radar mapper. get reads both providers each time and passes the results to newInstance, so
 * whether the Gson or mapper is shared depends on how those providers are scoped. create only
 * wraps the providers in a new factory.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataApiRadarsByCantonDeserializer_Factory implements Factory<DataApiRadarsByCantonDeserializer> {
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the mapper that converts and filters raw radars inside the deserializer.
   */
  private final Provider<RadarRawRadarEntityMapper> radarRawRadarEntityMapperProvider;

  public DataApiRadarsByCantonDeserializer_Factory(Provider<Gson> gsonProvider,
      Provider<RadarRawRadarEntityMapper> radarRawRadarEntityMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.radarRawRadarEntityMapperProvider = radarRawRadarEntityMapperProvider;
  }

  @Override
  public DataApiRadarsByCantonDeserializer get() {
    return newInstance(gsonProvider.get(), radarRawRadarEntityMapperProvider.get());
  }

  public static DataApiRadarsByCantonDeserializer_Factory create(Provider<Gson> gsonProvider,
      Provider<RadarRawRadarEntityMapper> radarRawRadarEntityMapperProvider) {
    return new DataApiRadarsByCantonDeserializer_Factory(gsonProvider, radarRawRadarEntityMapperProvider);
  }

  public static DataApiRadarsByCantonDeserializer newInstance(Gson gson,
      RadarRawRadarEntityMapper radarRawRadarEntityMapper) {
    return new DataApiRadarsByCantonDeserializer(gson, radarRawRadarEntityMapper);
  }
}
