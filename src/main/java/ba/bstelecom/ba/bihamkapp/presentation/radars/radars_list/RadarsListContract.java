package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.model.RadarsByCantonListModel;

import java.util.List;

/**
 * View and presenter of the radars-by-canton list page. The presenter declares nothing beyond the
 * base contract.
 */
public class RadarsListContract {

    public interface View extends BaseContract.View {
        void showLoading(boolean show);
        void showNoDataMessage(boolean show);
        void updateData(List<RadarsByCantonListModel> radarsByCanton);
        void showErrorLoadingData(String message);
    }

    public interface Presenter extends BaseContract.Presenter<View> {
    }
}
