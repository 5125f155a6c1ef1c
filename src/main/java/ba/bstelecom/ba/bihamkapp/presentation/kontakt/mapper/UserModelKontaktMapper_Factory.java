/*
 * Dagger Factory for UserModelKontaktMapper. create() always returns one shared factory, kept in a
 * holder class that is initialised on first use. get() and newInstance() build a new mapper on
 * every call, because the mapper's constructor takes no arguments.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt.mapper;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class UserModelKontaktMapper_Factory implements Factory<UserModelKontaktMapper> {
  @Override
  public UserModelKontaktMapper get() {
    return newInstance();
  }

  public static UserModelKontaktMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserModelKontaktMapper newInstance() {
    return new UserModelKontaktMapper();
  }

  private static final class InstanceHolder {
    private static final UserModelKontaktMapper_Factory INSTANCE = new UserModelKontaktMapper_Factory();
  }
}
