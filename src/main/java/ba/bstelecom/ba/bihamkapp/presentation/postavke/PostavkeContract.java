package ba.bstelecom.ba.bihamkapp.presentation.postavke;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.UserModel;

/**
 * Pairs the settings screen's view and presenter interfaces.
 */
public class PostavkeContract {

    public interface View extends BaseContract.View {
        void showLoading(boolean show);

        void showUser(UserModel model);

        void showErrorLoadingUser();

        void showUserDetailsChanged();

        void showErrorChangingUserDetails();

        void showNetworkError();
    }

    /**
     * attach also starts loading the stored user.
     */
    public interface Presenter extends BaseContract.Presenter<PostavkeContract.View> {
        void changeUserDetails(String firstName, String lastName, String phone, String email);
    }
}
