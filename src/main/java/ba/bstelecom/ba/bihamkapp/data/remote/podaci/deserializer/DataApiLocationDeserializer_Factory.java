/*
 * Dagger factory for DataApiLocationDeserializer, whose two String dependencies come from separate
 * providers. get reads both providers and builds a new deserializer, create wraps the providers in
 * a new factory, and newInstance takes the strings directly.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataApiLocationDeserializer_Factory implements Factory<DataApiLocationDeserializer> {
  private final Provider<String> separatorProvider;

  private final Provider<String> providerProvider;

  public DataApiLocationDeserializer_Factory(Provider<String> separatorProvider,
      Provider<String> providerProvider) {
    this.separatorProvider = separatorProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataApiLocationDeserializer get() {
    // Order matters here: the separator comes first and the provider name second, and as both are
    // plain Strings the compiler cannot tell them apart.
    return newInstance(separatorProvider.get(), providerProvider.get());
  }

  public static DataApiLocationDeserializer_Factory create(Provider<String> separatorProvider,
      Provider<String> providerProvider) {
    return new DataApiLocationDeserializer_Factory(separatorProvider, providerProvider);
  }

  public static DataApiLocationDeserializer newInstance(String separator, String provider) {
    return new DataApiLocationDeserializer(separator, provider);
  }
}
