/*
 * Dagger factory that supplies DataApiInterceptor objects: get and newInstance each build a fresh
 * interceptor with no dependencies, while create hands back one shared factory instance.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci;

import dagger.internal.Factory;

public final class DataApiInterceptor_Factory implements Factory<DataApiInterceptor> {
  @Override
  public DataApiInterceptor get() {
    return newInstance();
  }

  public static DataApiInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataApiInterceptor newInstance() {
    return new DataApiInterceptor();
  }

  private static final class InstanceHolder {
    private static final DataApiInterceptor_Factory INSTANCE = new DataApiInterceptor_Factory();
  }
}
