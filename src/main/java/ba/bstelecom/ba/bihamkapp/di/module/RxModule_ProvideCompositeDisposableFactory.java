/*
 * Dagger Factory for the unscoped CompositeDisposable binding; it needs no dependencies, so one
 * shared factory instance serves all callers.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class RxModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
    @Override
    public CompositeDisposable get() {
        // Returns a fresh CompositeDisposable on each call, never a shared one.
        return provideCompositeDisposable();
    }

    public static RxModule_ProvideCompositeDisposableFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CompositeDisposable provideCompositeDisposable() {
        return Preconditions.checkNotNull(RxModule.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The holder class defers creating INSTANCE until create() first touches it, relying on the
     * JVM's class initialization guarantees.
     */
    private static final class InstanceHolder {
        private static final RxModule_ProvideCompositeDisposableFactory INSTANCE = new RxModule_ProvideCompositeDisposableFactory();
    }
}
