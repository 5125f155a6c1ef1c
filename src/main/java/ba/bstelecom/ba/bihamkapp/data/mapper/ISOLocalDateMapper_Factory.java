/*
 * Dagger factory for the local date mapper: create returns one shared factory from a holder class,
 * and get() builds a new mapper on each call.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import dagger.internal.Factory;

public final class ISOLocalDateMapper_Factory implements Factory<ISOLocalDateMapper> {
  @Override
  public ISOLocalDateMapper get() {
    return newInstance();
  }

  public static ISOLocalDateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ISOLocalDateMapper newInstance() {
    return new ISOLocalDateMapper();
  }

  /**
   * Initialised once, on first use of create.
   */
  private static final class InstanceHolder {
    private static final ISOLocalDateMapper_Factory INSTANCE = new ISOLocalDateMapper_Factory();
  }
}
