/*
 * Pairs the contact screen's View callbacks with its Presenter: the presenter drives loading,
 * prefill and send status through View, and the View's only request to the presenter is sendMail.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.UserModel;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailData;

public class KontaktContract {

    public interface View extends BaseContract.View{
        void showLoadingData(boolean show);

        void showErrorLoadingUserData();

        void showUserDetails(UserModel model);

        void showSendingMail(boolean show);

        void showUnableToSendMailInBackground();

        /**
         * Receives the same MailData that failed to send, so the user can send it from a mail app
         * instead.
         */
        void composeEmailIntent(MailData mailData);

        void showNetworkError();

        void showErrorSendingMail();

        void showMailSent();
    }

    public interface Presenter extends BaseContract.Presenter<KontaktContract.View>{
        void sendMail(MailData mailData);
    }
}
