/*
 * Dagger factory for DataApiStanjeNaCestamaByCategoryDeserializer, holding providers for the Gson
 * and the StanjeRawStanjeEntityMapper it needs. get reads both providers on every call and builds
 * a new deserializer through newInstance, so whether those objects are shared depends on how the
 * providers are scoped. create only wraps the two providers in a new factory.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import ba.bstelecom.ba.bihamkapp.data.mapper.StanjeRawStanjeEntityMapper;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataApiStanjeNaCestamaByCategoryDeserializer_Factory implements Factory<DataApiStanjeNaCestamaByCategoryDeserializer> {
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the mapper that turns each raw road-condition report into a StanjeNaCestamaEntity.
   */
  private final Provider<StanjeRawStanjeEntityMapper> stanjeRawStanjeEntityMapperProvider;

  public DataApiStanjeNaCestamaByCategoryDeserializer_Factory(Provider<Gson> gsonProvider,
      Provider<StanjeRawStanjeEntityMapper> stanjeRawStanjeEntityMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.stanjeRawStanjeEntityMapperProvider = stanjeRawStanjeEntityMapperProvider;
  }

  @Override
  public DataApiStanjeNaCestamaByCategoryDeserializer get() {
    return newInstance(gsonProvider.get(), stanjeRawStanjeEntityMapperProvider.get());
  }

  public static DataApiStanjeNaCestamaByCategoryDeserializer_Factory create(
      Provider<Gson> gsonProvider,
      Provider<StanjeRawStanjeEntityMapper> stanjeRawStanjeEntityMapperProvider) {
    return new DataApiStanjeNaCestamaByCategoryDeserializer_Factory(gsonProvider, stanjeRawStanjeEntityMapperProvider);
  }

  public static DataApiStanjeNaCestamaByCategoryDeserializer newInstance(Gson gson,
      StanjeRawStanjeEntityMapper stanjeRawStanjeEntityMapper) {
    return new DataApiStanjeNaCestamaByCategoryDeserializer(gson, stanjeRawStanjeEntityMapper);
  }
}
