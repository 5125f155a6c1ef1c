/*
 * Gives a ZakoniActivity its presenter by writing the package-private field directly. Each
 * injectMembers call takes one instance from the provider, so whether several activities share a
 * presenter depends on how that provider is scoped.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZakoniActivity_MembersInjector implements MembersInjector<ZakoniActivity> {
    private final Provider<ZakoniContract.Presenter> presenterProvider;

    public ZakoniActivity_MembersInjector(Provider<ZakoniContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZakoniActivity> create(Provider<ZakoniContract.Presenter> presenterProvider) {
        return new ZakoniActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZakoniActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance, for example with a presenter
     * supplied from elsewhere.
     */
    public static void injectPresenter(ZakoniActivity instance, ZakoniContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
