/*
 * Dagger factory that builds a new DataApiBihamkLocationsByCitiesDeserializer on each get call,
 * taking a Gson from its provider every time. create wraps a provider in a new factory, and
 * newInstance builds the deserializer directly from a Gson.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataApiBihamkLocationsByCitiesDeserializer_Factory implements Factory<DataApiBihamkLocationsByCitiesDeserializer> {
  /**
   * Read on every get call and not cached here.
   */
  private final Provider<Gson> gsonProvider;

  public DataApiBihamkLocationsByCitiesDeserializer_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataApiBihamkLocationsByCitiesDeserializer get() {
    return newInstance(gsonProvider.get());
  }

  public static DataApiBihamkLocationsByCitiesDeserializer_Factory create(
      Provider<Gson> gsonProvider) {
    return new DataApiBihamkLocationsByCitiesDeserializer_Factory(gsonProvider);
  }

  public static DataApiBihamkLocationsByCitiesDeserializer newInstance(Gson gson) {
    return new DataApiBihamkLocationsByCitiesDeserializer(gson);
  }
}
