/*
 * Supplies the CRM auth SharedPreferences by taking the Application from its provider and passing
 * it to CrmApiModule.provideAuthSharedPreferences. Nothing is cached here: each get() asks the
 * provider again and calls the module method again, so any single-instance behaviour comes from
 * the caller of this factory.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmApiModule_ProvideAuthSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public CrmApiModule_ProvideAuthSharedPreferencesFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAuthSharedPreferences(applicationProvider.get());
  }

  public static CrmApiModule_ProvideAuthSharedPreferencesFactory create(
      Provider<Application> applicationProvider) {
    return new CrmApiModule_ProvideAuthSharedPreferencesFactory(applicationProvider);
  }

  public static SharedPreferences provideAuthSharedPreferences(Application application) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so consumers never receive null.
    return Preconditions.checkNotNull(CrmApiModule.provideAuthSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
