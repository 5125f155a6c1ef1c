/*
 * Gives Dagger a way to build UserEntityMapper. get pulls an ISOLocalDateMapper from the provider
 * each time and hands it to newInstance, so every call returns a new mapper rather than a cached
 * one.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEntityMapper_Factory implements Factory<UserEntityMapper> {
  private final Provider<ISOLocalDateMapper> isoLocalDateMapperProvider;

  public UserEntityMapper_Factory(Provider<ISOLocalDateMapper> isoLocalDateMapperProvider) {
    this.isoLocalDateMapperProvider = isoLocalDateMapperProvider;
  }

  @Override
  public UserEntityMapper get() {
    return newInstance(isoLocalDateMapperProvider.get());
  }

  public static UserEntityMapper_Factory create(Provider<ISOLocalDateMapper> isoLocalDateMapperProvider) {
    return new UserEntityMapper_Factory(isoLocalDateMapperProvider);
  }

  public static UserEntityMapper newInstance(ISOLocalDateMapper isoLocalDateMapper) {
    return new UserEntityMapper(isoLocalDateMapper);
  }
}
