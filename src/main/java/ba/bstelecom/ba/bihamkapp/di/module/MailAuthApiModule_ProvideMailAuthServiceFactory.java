/*
 * Creates MailAuthService for Dagger by handing a Retrofit to
 * MailAuthApiModule.provideMailAuthService, which calls Retrofit.create on the service interface.
 * The returned proxy is null-checked.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.MailAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MailAuthApiModule_ProvideMailAuthServiceFactory implements Factory<MailAuthService> {
    private final Provider<Retrofit> retrofitProvider;

    public MailAuthApiModule_ProvideMailAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MailAuthService get() {
        // Each get asks the provider for a Retrofit and builds a service proxy from it.
        return provideMailAuthService(retrofitProvider.get());
    }

    public static MailAuthApiModule_ProvideMailAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
        // Static constructor wrapper; no Retrofit is touched until get runs.
        return new MailAuthApiModule_ProvideMailAuthServiceFactory(retrofitProvider);
    }

    public static MailAuthService provideMailAuthService(Retrofit retrofit) {
        // checkNotNull guarantees callers never receive a null MailAuthService.
        return Preconditions.checkNotNull(MailAuthApiModule.provideMailAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
