/*
 * Hands out a new CompositeDisposable on every request, because the provider carries no scope
 * annotation.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

@Module
public abstract class RxModule {

	@Provides
	public static CompositeDisposable provideCompositeDisposable() {
		return new CompositeDisposable();
	}
}
