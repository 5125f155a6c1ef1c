/*
 * Logs a member in with a member number and birth date: it first authorizes, then loads the user
 * details, and reports only success or failure on the main thread.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserAuthInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class FirstRunClanInteractor {

    private UserAuthInteractor userAuthInteractor;
    private UserDetailsInteractor userDetailsInteractor;

    @Inject
    public FirstRunClanInteractor(UserAuthInteractor userAuthInteractor,
                                  UserDetailsInteractor userDetailsInteractor) {
        this.userAuthInteractor = userAuthInteractor;
        this.userDetailsInteractor = userDetailsInteractor;
    }

    /**
     * subscribeOn(io) starts authorize on an io thread. The loginUser Single is created when login
     * runs but is subscribed only after authorize completes, and an authorize error skips it. The
     * user value is dropped.
     */
    public Completable login(String memberNumber,
                             LocalDate birthDate) {
        return userAuthInteractor.authorize(memberNumber, birthDate)
                .subscribeOn(Schedulers.io())
                .andThen(userDetailsInteractor.loginUser(memberNumber, birthDate))
                .flatMapCompletable(user -> Completable.complete())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
