/*
 * Creates DataApiZakonByCategoryDeserializer objects for Dagger. The Gson dependency comes from a
 * Provider, so Gson is looked up only when an instance is actually requested.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataApiZakonByCategoryDeserializer_Factory implements Factory<DataApiZakonByCategoryDeserializer> {
  private final Provider<Gson> gsonProvider;

  public DataApiZakonByCategoryDeserializer_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataApiZakonByCategoryDeserializer get() {
    // Each call asks the provider again and builds a new deserializer. Whether the Gson is shared
    // between instances depends on how the provider is bound.
    return newInstance(gsonProvider.get());
  }

  public static DataApiZakonByCategoryDeserializer_Factory create(Provider<Gson> gsonProvider) {
    return new DataApiZakonByCategoryDeserializer_Factory(gsonProvider);
  }

  /**
   * Lets callers build the deserializer directly from a Gson they already hold, without going
   * through a provider.
   */
  public static DataApiZakonByCategoryDeserializer newInstance(Gson gson) {
    return new DataApiZakonByCategoryDeserializer(gson);
  }
}
