/*
 * Reads the user through UserDetailsInteractor and maps it with UserModelPostavkeMapper to the
 * same UserModel type the kontakt interactor produces. It also forwards detail changes back to
 * that same interactor, and both results are observed on the Android main thread.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.UserModel;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.model.UserModelPostavkeMapper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UserPostavkeInteractor {
    private UserDetailsInteractor userDetailsInteractor;

    private UserModelPostavkeMapper userMapper;

    @Inject
    public UserPostavkeInteractor(UserDetailsInteractor userDetailsInteractor,
                                  UserModelPostavkeMapper userMapper) {
        this.userDetailsInteractor = userDetailsInteractor;
        this.userMapper = userMapper;
    }

    /**
     * Follows the same path as UserKontaktInteractor.getUser: mapping on the computation
     * scheduler, delivery on the main thread. Only the mapper differs.
     */
    public Single<UserModel> getUser() {
        return userDetailsInteractor.getUser()
                .observeOn(Schedulers.computation())
                .map(userMapper::map)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * All four parameters are Strings passed on in this exact order, so swapped arguments compile
     * but send the wrong values. This method only changes the thread on which completion or error
     * is delivered.
     */
    public Completable changeUserDetails(String password, String code, String name, String surname) {
        return userDetailsInteractor.changeUserDetails(password, code, name, surname)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
