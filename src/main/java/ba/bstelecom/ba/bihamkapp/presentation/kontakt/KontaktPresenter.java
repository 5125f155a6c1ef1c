/*
 * Loads the user's details as soon as a view attaches, and sends mail through SendMailInteractor,
 * turning each outcome into View callbacks. Both subscriptions go into the injected
 * CompositeDisposable. detach clears that container and nulls the view, which cancels any pending
 * callbacks.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.SendMailInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.UserKontaktInteractor;
import ba.bstelecom.ba.bihamkapp.services.mail.MailLibraryError;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailData;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class KontaktPresenter implements KontaktContract.Presenter {

    private KontaktContract.View view;
    private UserKontaktInteractor interactor;
    private SendMailInteractor mailInteractor;
    private CompositeDisposable compositeDisposable;

    @Inject
    public KontaktPresenter(UserKontaktInteractor interactor, SendMailInteractor mailInteractor, CompositeDisposable compositeDisposable) {
        this.interactor = interactor;
        this.mailInteractor = mailInteractor;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void attach(KontaktContract.View view) {
        this.view = view;
        // Loading starts inside attach, so the view must be fully set up before attach is called.
        loadUserDetails();
    }

    private void loadUserDetails() {
        view.showLoadingData(true);
        compositeDisposable.add(interactor.getUser()
                .subscribe(userModels -> {
                    view.showLoadingData(false);
                    view.showUserDetails(userModels);
                }, e -> {
                    view.showLoadingData(false);
                    view.showErrorLoadingUserData();
                }));
    }

    @Override
    public void sendMail(MailData mailData) {
        view.showSendingMail(true);
        compositeDisposable.add(mailInteractor.sendMail(mailData)
                .subscribe(() -> {
                    view.showSendingMail(false);
                    view.showMailSent();
                }, e -> {
                    view.showSendingMail(false);
                    Logger.e(e, "Error while sending mail!");
                    // The order of checks matters: MailLibraryError triggers the mail-app
                    // fallback. TimeoutException, SocketException and IOException count as network
                    // errors, and SocketException is itself an IOException. Anything else is a
                    // generic send failure.
                    if(e instanceof MailLibraryError){
                        view.showUnableToSendMailInBackground();
                        view.composeEmailIntent(mailData);
                    } else if(e instanceof TimeoutException || e instanceof SocketException || e instanceof IOException){
                        view.showNetworkError();
                    } else{
                        view.showErrorSendingMail();
                    }
                }));
    }

    @Override
    public void detach() {
        view = null;
        // clear, unlike dispose, leaves the container usable, so a later attach can add new
        // subscriptions to it.
        compositeDisposable.clear();
    }
}
