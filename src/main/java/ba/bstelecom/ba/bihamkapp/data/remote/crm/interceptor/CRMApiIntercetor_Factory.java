/*
 * Dagger Factory for CRMApiIntercetor that reads the SharedPreferences provider on every get() and
 * builds a new interceptor each time, with no caching at this level.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CRMApiIntercetor_Factory implements Factory<CRMApiIntercetor> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CRMApiIntercetor_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CRMApiIntercetor get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static CRMApiIntercetor_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CRMApiIntercetor_Factory(sharedPreferencesProvider);
  }

  /**
   * Static entry point that takes an already resolved SharedPreferences, so a caller can build the
   * interceptor without going through a Provider.
   */
  public static CRMApiIntercetor newInstance(SharedPreferences sharedPreferences) {
    return new CRMApiIntercetor(sharedPreferences);
  }
}
