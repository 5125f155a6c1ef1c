/*
 * Factory for StringProvider: get asks the Application provider for an instance and builds a new
 * StringProvider through newInstance on every call, create only wraps the provider, and
 * newInstance builds from an Application already in hand.
 */
package ba.bstelecom.ba.bihamkapp.presentation.base;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringProvider_Factory implements Factory<StringProvider> {
  private final Provider<Application> applicationProvider;

  public StringProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StringProvider get() {
    return newInstance(applicationProvider.get());
  }

  public static StringProvider_Factory create(Provider<Application> applicationProvider) {
    return new StringProvider_Factory(applicationProvider);
  }

  public static StringProvider newInstance(Application application) {
    return new StringProvider(application);
  }
}
