/*
 * Runs an authorization for a phone number and validity date, then stores the value it emits via
 * saveCRMTokenEntity and finally saves a UserAuthEntity, in that order, with the token save
 * started on RxJava's io scheduler.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.UserAuthRepository;
import ba.bstelecom.ba.bihamkapp.data.model.UserAuthEntity;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class UserAuthInteractor {

    private UserAuthRepository userAuthRepository;

    @Inject
    public UserAuthInteractor(UserAuthRepository userAuthRepository) {
        this.userAuthRepository = userAuthRepository;
    }

    public Completable authorize(String phoneNumber, LocalDate validUntil) {
        // saveUserAuthEntity(...) is called as soon as authorize() is called, but its Completable
        // is subscribed only after the token save completes; any earlier error skips it.
        return userAuthRepository.authorize(
                new UserAuthEntity(phoneNumber, validUntil)
        )
        .observeOn(Schedulers.io())
        .flatMapCompletable(userAuthRepository::saveCRMTokenEntity)
        .andThen(
                userAuthRepository.saveUserAuthEntity(
                        new UserAuthEntity(phoneNumber, validUntil)
                )
        );
    }
}
