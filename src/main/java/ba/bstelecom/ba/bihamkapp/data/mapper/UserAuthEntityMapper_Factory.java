/*
 * Lets Dagger create UserAuthEntityMapper instances. get takes an ISOLocalDateMapper from the
 * provider on each call and passes it to newInstance, which other code can also call directly with
 * its own date mapper.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAuthEntityMapper_Factory implements Factory<UserAuthEntityMapper> {
  private final Provider<ISOLocalDateMapper> isoLocalDateMapperProvider;

  public UserAuthEntityMapper_Factory(Provider<ISOLocalDateMapper> isoLocalDateMapperProvider) {
    this.isoLocalDateMapperProvider = isoLocalDateMapperProvider;
  }

  @Override
  public UserAuthEntityMapper get() {
    // A fresh mapper is built on each call, sharing whatever instance the provider returns.
    return newInstance(isoLocalDateMapperProvider.get());
  }

  public static UserAuthEntityMapper_Factory create(Provider<ISOLocalDateMapper> isoLocalDateMapperProvider) {
    return new UserAuthEntityMapper_Factory(isoLocalDateMapperProvider);
  }

  public static UserAuthEntityMapper newInstance(ISOLocalDateMapper isoLocalDateMapper) {
    return new UserAuthEntityMapper(isoLocalDateMapper);
  }
}
