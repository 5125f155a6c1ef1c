/*
 * Defines what a presenter for the list screen can call on its view: toggling the loading and
 * no-data states, showing an error text, and replacing the list of category groups.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model.StanjaByCategoryListModel;

import java.util.List;

public class StanjeNaCestamaListContract
{
    public interface View extends BaseContract.View
    {
        void showLoading(boolean show);
        void showNoDataMessage(boolean show);
        void showErrorMessage(String message);
        void updateData(List<StanjaByCategoryListModel> expandableGroups);
    }

    public interface Presenter extends BaseContract.Presenter<View>
    {
    }
}
