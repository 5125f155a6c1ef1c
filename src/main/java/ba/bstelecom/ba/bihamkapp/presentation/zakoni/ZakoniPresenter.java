/*
 * Drives the screen that lists laws grouped by category. Attaching a view starts one load through
 * the interactor, and the result or error is pushed back to that view. A download click goes
 * through a permission request before the view is told to download. The view must be attached
 * before any other call, because every path uses it, and detach cancels pending subscriptions
 * before clearing it.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.ZakoniByCategoryViewInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakonModel;
import ba.bstelecom.ba.bihamkapp.utils.ValidatorUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ZakoniPresenter implements ZakoniContract.Presenter {
    private ZakoniContract.View view;

    private ZakoniByCategoryViewInteractor interactor;

    /**
     * Kept so that a permission grant arriving later can still download the law the user clicked.
     */
    private ZakonModel lastClickedZakon;

    private CompositeDisposable compositeDisposable;

    /**
     * Starts false in each new presenter, so the first download click on an instance asks the view
     * to check permissions.
     */
    private boolean downloadPermissionsGranted;

    @Inject
    public ZakoniPresenter(ZakoniByCategoryViewInteractor interactor, CompositeDisposable compositeDisposable) {
        this.interactor = interactor;
        this.compositeDisposable = compositeDisposable;

        downloadPermissionsGranted = false;
    }

    @Override
    public void attach(ZakoniContract.View view) {
        this.view = view;
        fetchZakoniByCategory();
    }

    private void fetchZakoniByCategory() {
        view.showLoading(true);
        // The subscription is added to the composite so that detach can dispose it, and its
        // callbacks then stop reaching the view.
        compositeDisposable.add(interactor.zakoniByCategory().subscribe(data -> {
            view.showLoading(false);
            // Only a non-null empty list shows the no-data state.
            if (data != null && data.isEmpty())
                view.showNoData();
            else
                view.updateData(data);
        }, throwable -> {
            Logger.e("Error while downloading zakone by categories! %s", throwable);
            view.showLoading(false);
            view.showErrorLoadingData();
        }));
    }


    @Override
    public void onDownloadZakonClicked(final ZakonModel zakon) {
        // One specific trimmed URL opens a fixed link in the view instead of starting the download
        // flow, and lastClickedZakon is left unchanged.
        if(!ValidatorUtils.isEmpty(zakon.getUrl()) && zakon.getUrl().trim().equals("http://auto-club.example/bs/sigurnost/zobs/118")) {
            view.goToLink("https://auto-club.example/assets/pdf/zobs");
        } else {
            lastClickedZakon = zakon;
            if (!downloadPermissionsGranted)
                view.checkAndRequestDownloadPermissions();
            else
                view.downloadZakon(zakon);
        }
    }

    @Override
    public void onDownloadPermissionGranted() {
        downloadPermissionsGranted = true;
        view.downloadZakon(lastClickedZakon);
    }

    @Override
    public void onDownloadPermissionDenied() {
        downloadPermissionsGranted = false;
        view.showDeniedDownloadPermissionsMessage();
    }

    @Override
    public void detach() {
        // Unlike dispose, clear leaves the composite usable, so a later attach can add a new
        // subscription to it.
        compositeDisposable.clear();
        view = null;
    }
}
