/*
 * Drives the road-condition category list screen. attach stores the view and at once subscribes to
 * the interactor, and the result moves the view between loading, empty, filled and error states.
 * detach disposes the pending subscription before it drops the view, so a result that arrives
 * later is not delivered to the cleared view field.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.StanjaByCategoryListInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.base.StringProvider;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StanjeNaCestamaListPresenter implements StanjeNaCestamaListContract.Presenter {
  private StanjeNaCestamaListContract.View view;
  private StanjaByCategoryListInteractor interactor;
  private CompositeDisposable compositeDisposable;
  private StringProvider stringProvider;

  @Inject
  public StanjeNaCestamaListPresenter(StanjaByCategoryListInteractor interactor, CompositeDisposable compositeDisposable, StringProvider stringProvider) {
    this.interactor = interactor;
    this.compositeDisposable = compositeDisposable;
    this.stringProvider = stringProvider;
  }

  @Override
  public void attach(StanjeNaCestamaListContract.View view) {
    this.view = view;
    fetchStanjaByCategory();
  }

  private void fetchStanjaByCategory() {
    // Loading is shown before subscribing, and both the success branch and the error branch turn
    // it off again.
    view.showLoading(true);
    compositeDisposable.add(interactor.stanjaByCategoryListModel()
            .subscribe(list -> {
                      view.showLoading(false);
                      // A null or empty list shows the no-data message and skips updateData, so
                      // the view keeps whatever rows it already had.
                      if (list == null || list.isEmpty()) {
                        view.showNoDataMessage(true);
                      } else {
                        view.showNoDataMessage(false);
                        view.updateData(list);
                      }
                    }, e -> {
                      Logger.e("Error %s", e);
                      view.showLoading(false);
                      // The error branch leaves the no-data message untouched, so that message
                      // keeps its previous state.
                      view.showErrorMessage(stringProvider.getString(R.string.errorLoadingZakoniData));
                    }
            ));
  }

  @Override
  public void detach() {
    // clear(), unlike dispose(), leaves the CompositeDisposable usable, so a later attach can add
    // a new subscription to the same instance.
    compositeDisposable.clear();
    this.view = null;
  }
}
