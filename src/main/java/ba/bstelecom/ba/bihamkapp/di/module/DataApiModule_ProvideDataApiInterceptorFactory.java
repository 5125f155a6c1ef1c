/*
 * Supplies the data API OkHttp Interceptor by calling DataApiModule.provideDataApiInterceptor,
 * which takes no inputs. The factory is stateless, so a single shared instance is used.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class DataApiModule_ProvideDataApiInterceptorFactory implements Factory<Interceptor> {
    @Override
    public Interceptor get() {
        return provideDataApiInterceptor();
    }

    public static DataApiModule_ProvideDataApiInterceptorFactory create() {
        // Every call returns the same instance from InstanceHolder.
        return InstanceHolder.INSTANCE;
    }

    public static Interceptor provideDataApiInterceptor() {
        return Preconditions.checkNotNull(DataApiModule.provideDataApiInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The holder class is initialized by the JVM only on first access, which creates INSTANCE
     * lazily and once without explicit locking.
     */
    private static final class InstanceHolder {
        private static final DataApiModule_ProvideDataApiInterceptorFactory INSTANCE = new DataApiModule_ProvideDataApiInterceptorFactory();
    }
}
