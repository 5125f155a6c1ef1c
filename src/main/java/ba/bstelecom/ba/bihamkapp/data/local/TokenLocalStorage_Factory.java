/*
 * Dagger factory that builds TokenLocalStorage from two providers. get() asks each provider for a
 * value on every call and passes both to newInstance, so each call yields a new storage object.
 * create only wires the providers together, and newInstance takes ready values directly.
 */
package ba.bstelecom.ba.bihamkapp.data.local;

import android.content.SharedPreferences;

import ba.bstelecom.ba.bihamkapp.data.mapper.ISOInstantDateMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenLocalStorage_Factory implements Factory<TokenLocalStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ISOInstantDateMapper> isoInstantDateMapperProvider;

  public TokenLocalStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISOInstantDateMapper> isoInstantDateMapperProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.isoInstantDateMapperProvider = isoInstantDateMapperProvider;
  }

  /**
   * Providers are resolved here, each time an instance is requested, rather than in the
   * constructor.
   */
  @Override
  public TokenLocalStorage get() {
    return newInstance(sharedPreferencesProvider.get(), isoInstantDateMapperProvider.get());
  }

  public static TokenLocalStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ISOInstantDateMapper> isoInstantDateMapperProvider) {
    return new TokenLocalStorage_Factory(sharedPreferencesProvider, isoInstantDateMapperProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static TokenLocalStorage newInstance(SharedPreferences sharedPreferences,
      ISOInstantDateMapper isoInstantDateMapper) {
    return new TokenLocalStorage(sharedPreferences, isoInstantDateMapper);
  }
}
