/*
 * Loads the radars-by-canton list for a view. attach stores the view and starts the fetch at once,
 * so the view must be ready to show loading when it attaches. One subscription to the interactor
 * turns loading off and then shows the data, a no-data message or an error text. The subscription
 * is held in the injected CompositeDisposable so that detach can drop it before the view reference
 * is released.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.RadarsByCantonListInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.base.StringProvider;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class RadarsListPresenter implements RadarsListContract.Presenter {

  private RadarsListContract.View view;
  private RadarsByCantonListInteractor radarsByCantonListInteractor;
  private CompositeDisposable compositeDisposable;
  private StringProvider stringProvider;

  @Inject
  public RadarsListPresenter(RadarsByCantonListInteractor radarsByCantonListInteractor,
      CompositeDisposable compositeDisposable, StringProvider stringProvider) {
    this.radarsByCantonListInteractor = radarsByCantonListInteractor;
    this.compositeDisposable = compositeDisposable;
    this.stringProvider = stringProvider;
  }

  @Override
  public void attach(RadarsListContract.View view) {
    this.view = view;

    fetchRadarsByCanton();
  }

  private void fetchRadarsByCanton() {
    view.showLoading(true);
    compositeDisposable.add(
        radarsByCantonListInteractor.radarsByCanton()
            .subscribe(radarsByCanton -> {
              view.showLoading(false);
              // A null or an empty result both count as no data: updateData is not called, and
              // only the no-data message is switched on.
              if (radarsByCanton != null && !radarsByCanton.isEmpty()) {
                view.showNoDataMessage(false);
                view.updateData(radarsByCanton);
              } else {
                view.showNoDataMessage(true);
              }
        }, throwable -> {
              Logger.e("Got error by kanton -> %s", throwable);
              view.showLoading(false);
              // The error text comes from a string resource through StringProvider, so the
              // presenter needs no Android context of its own.
              view.showErrorLoadingData(
                  stringProvider.getString(R.string.errorLoadingZakoniData));
            }
        )
    );
  }

  @Override
  public void detach() {
    // clear disposes the current subscriptions but leaves the container usable, so a later attach
    // can add a new fetch to it.
    compositeDisposable.clear();
    view = null;
  }
}
