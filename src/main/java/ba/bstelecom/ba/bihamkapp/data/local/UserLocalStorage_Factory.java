/*
 * Dagger factory that produces UserLocalStorage from a Keystore provider and a date mapper
 * provider. Each get() takes values from both providers and builds a new storage object through
 * newInstance.
 */
package ba.bstelecom.ba.bihamkapp.data.local;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalStorage_Factory implements Factory<UserLocalStorage> {
  private final Provider<Keystore> keyStoreProvider;

  private final Provider<ISOLocalDateMapper> isoLocalDateMapperProvider;

  public UserLocalStorage_Factory(Provider<Keystore> keyStoreProvider,
      Provider<ISOLocalDateMapper> isoLocalDateMapperProvider) {
    this.keyStoreProvider = keyStoreProvider;
    this.isoLocalDateMapperProvider = isoLocalDateMapperProvider;
  }

  /**
   * Whether instances share one Keystore depends on how its provider is bound, not on this
   * factory.
   */
  @Override
  public UserLocalStorage get() {
    return newInstance(keyStoreProvider.get(), isoLocalDateMapperProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static UserLocalStorage_Factory create(Provider<Keystore> keyStoreProvider,
      Provider<ISOLocalDateMapper> isoLocalDateMapperProvider) {
    return new UserLocalStorage_Factory(keyStoreProvider, isoLocalDateMapperProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static UserLocalStorage newInstance(Keystore keyStore,
      ISOLocalDateMapper isoLocalDateMapper) {
    return new UserLocalStorage(keyStore, isoLocalDateMapper);
  }
}
