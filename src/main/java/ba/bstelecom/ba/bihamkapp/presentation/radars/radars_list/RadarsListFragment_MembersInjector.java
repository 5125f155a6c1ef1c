package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of the fragment from a provider; the field must stay non-private for
 * the direct assignment.
 */
public final class RadarsListFragment_MembersInjector implements MembersInjector<RadarsListFragment> {
  private final Provider<RadarsListContract.Presenter> presenterProvider;

  public RadarsListFragment_MembersInjector(
      Provider<RadarsListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RadarsListFragment> create(
      Provider<RadarsListContract.Presenter> presenterProvider) {
    return new RadarsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RadarsListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RadarsListFragment instance,
      RadarsListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
