/*
 * Takes the user from UserDetailsInteractor.getUser() and converts it with UserModelKontaktMapper
 * into the kontakt package's UserModel. Mapping runs on the computation scheduler, and the result
 * is delivered on the Android main thread.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.mapper.UserModelKontaktMapper;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.UserModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UserKontaktInteractor {
    private UserDetailsInteractor interactor;
    private UserModelKontaktMapper mapper;

    @Inject
    public UserKontaktInteractor(UserDetailsInteractor interactor,
                                 UserModelKontaktMapper mapper) {
        this.interactor = interactor;
        this.mapper = mapper;
    }

    public Single<UserModel> getUser() {
        // The mapper runs after the first observeOn, so it stays off the UI thread. The result and
        // any error reach subscribers on the main thread, and a null from the mapper becomes an
        // error in RxJava 2.
        return interactor.getUser()
                .observeOn(Schedulers.computation())
                .map(mapper::map)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
