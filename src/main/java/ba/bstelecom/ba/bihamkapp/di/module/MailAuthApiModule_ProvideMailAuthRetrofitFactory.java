/*
 * Builds the mail auth Retrofit by passing the OkHttpClient from its provider to
 * MailAuthApiModule.provideMailAuthRetrofit. That method fixes the OAuth2 base URL, Gson
 * conversion and the RxJava2 call adapter. The factory only forwards and null-checks.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MailAuthApiModule_ProvideMailAuthRetrofitFactory implements Factory<Retrofit> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public MailAuthApiModule_ProvideMailAuthRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // A client is drawn from the provider on each get. With singleton scoping around the
        // factory, this happens once.
        return provideMailAuthRetrofit(okHttpClientProvider.get());
    }

    public static MailAuthApiModule_ProvideMailAuthRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider) {
        // Returns a new factory around the given provider on every call.
        return new MailAuthApiModule_ProvideMailAuthRetrofitFactory(okHttpClientProvider);
    }

    public static Retrofit provideMailAuthRetrofit(OkHttpClient okHttpClient) {
        // A null Retrofit from the module method becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(MailAuthApiModule.provideMailAuthRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
