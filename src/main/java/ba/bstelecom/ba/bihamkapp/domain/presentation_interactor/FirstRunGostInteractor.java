/*
 * Registers a guest: it authorizes with constant values rather than user input, then sends the
 * guest's name, email and telephone to guestInsert, reporting success or failure on the main
 * thread.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserAuthInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class FirstRunGostInteractor {

    private UserAuthInteractor userAuthInteractor;
    private UserDetailsInteractor userDetailsInteractor;

    @Inject
    public FirstRunGostInteractor(UserAuthInteractor userAuthInteractor,
                                  UserDetailsInteractor userDetailsInteractor) {
        this.userAuthInteractor = userAuthInteractor;
        this.userDetailsInteractor = userDetailsInteractor;
    }

    /**
     * No argument is checked here; each reaches guestInsert as given. The date is parsed again on
     * each call. guestInsert's Completable is built immediately but subscribed only after
     * authorize completes on the io-started chain, and an authorize error skips the insert.
     */
    public Completable login(String firstName,
                             String lastName,
                             String email,
                             String telephone) {
        // Guests authorize with a fixed placeholder member number and date
        return userAuthInteractor
                .authorize("00000", LocalDate.parse("1900-01-01", DateTimeFormatter.ISO_LOCAL_DATE))
                .subscribeOn(Schedulers.io())
                .andThen(userDetailsInteractor.guestInsert(firstName, lastName, email, telephone))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
