/*
 * Supplies Dagger with the HttpLoggingInterceptor that NetworkModule builds. One shared factory
 * instance serves every caller, and each get call asks the module for a new value.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    @Override
    public HttpLoggingInterceptor get() {
        return provideHttpLoggingInterceptor();
    }

    public static NetworkModule_ProvideHttpLoggingInterceptorFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // A null from the module fails here at once with this message, instead of surfacing later
        // when the client is built.
        return Preconditions.checkNotNull(NetworkModule.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Lazy holder: the JVM creates the single instance on the first call to create, and class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final NetworkModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideHttpLoggingInterceptorFactory();
    }
}
