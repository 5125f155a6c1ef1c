/*
 * Supplies UserEntityMapper instances to Dagger. create always returns the one factory kept in
 * InstanceHolder, and get creates a new mapper on each call, because the mapper has no
 * dependencies.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UserEntityMapper_Factory implements Factory<UserEntityMapper> {
  @Override
  public UserEntityMapper get() {
    return newInstance();
  }

  public static UserEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserEntityMapper newInstance() {
    return new UserEntityMapper();
  }

  private static final class InstanceHolder {
    private static final UserEntityMapper_Factory INSTANCE = new UserEntityMapper_Factory();
  }
}
