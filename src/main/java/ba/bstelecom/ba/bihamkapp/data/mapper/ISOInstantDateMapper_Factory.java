/*
 * Dagger factory for the instant mapper, which has no dependencies. create hands out one shared
 * factory kept in a holder class, while get() still builds a new mapper every time.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import dagger.internal.Factory;

public final class ISOInstantDateMapper_Factory implements Factory<ISOInstantDateMapper> {
  @Override
  public ISOInstantDateMapper get() {
    return newInstance();
  }

  public static ISOInstantDateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ISOInstantDateMapper newInstance() {
    return new ISOInstantDateMapper();
  }

  /**
   * The holder class is initialised on first access, so INSTANCE is created once.
   */
  private static final class InstanceHolder {
    private static final ISOInstantDateMapper_Factory INSTANCE = new ISOInstantDateMapper_Factory();
  }
}
