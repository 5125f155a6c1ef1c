/*
 * Injects the presenter into a StanjeNaCestamaListFragment's presenter field. injectMembers pulls
 * a presenter from the stored Provider on every call. The static injectPresenter lets a caller
 * assign a presenter it already has.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StanjeNaCestamaListFragment_MembersInjector implements MembersInjector<StanjeNaCestamaListFragment> {
  private final Provider<StanjeNaCestamaListContract.Presenter> presenterProvider;

  public StanjeNaCestamaListFragment_MembersInjector(
      Provider<StanjeNaCestamaListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StanjeNaCestamaListFragment> create(
      Provider<StanjeNaCestamaListContract.Presenter> presenterProvider) {
    return new StanjeNaCestamaListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StanjeNaCestamaListFragment instance) {
    // The provider is asked again on each call, so whether fragments share one presenter or get
    // new ones depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StanjeNaCestamaListFragment instance,
      StanjeNaCestamaListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
