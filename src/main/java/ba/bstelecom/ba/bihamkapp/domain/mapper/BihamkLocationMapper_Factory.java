/*
 * Dagger factory for BihamkLocationMapper. The mapper has no dependencies, so one shared factory
 * object serves every create() call, while get() builds a new mapper each time.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import dagger.internal.Factory;

public final class BihamkLocationMapper_Factory implements Factory<BihamkLocationMapper> {
  @Override
  public BihamkLocationMapper get() {
    return newInstance();
  }

  public static BihamkLocationMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BihamkLocationMapper newInstance() {
    return new BihamkLocationMapper();
  }

  private static final class InstanceHolder {
    private static final BihamkLocationMapper_Factory INSTANCE = new BihamkLocationMapper_Factory();
  }
}
