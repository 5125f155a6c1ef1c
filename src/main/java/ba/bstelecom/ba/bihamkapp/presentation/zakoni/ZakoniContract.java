/*
 * Sets out both sides of the zakoni screen. View lists what the presenter can ask the screen to
 * show or do, including the permission check and the actual download. Presenter receives the
 * user's download tap and the permission outcome that the view reports back.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakonModel;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakoniByCategoryModel;

import java.util.List;

public class ZakoniContract {
    public interface View extends BaseContract.View {
        void showLoading(boolean isLoading);
        void showErrorLoadingData();
        void showNoData();

        void updateData(List<ZakoniByCategoryModel> zakoniByCategoryModelList);

        void goToLink(String url);

        void downloadZakon(ZakonModel zakon);
        void checkAndRequestDownloadPermissions();
        void showDeniedDownloadPermissionsMessage();
    }

    public interface Presenter extends BaseContract.Presenter<ZakoniContract.View> {
        void onDownloadZakonClicked(ZakonModel zakon);
        void onDownloadPermissionGranted();
        void onDownloadPermissionDenied();
    }
}
