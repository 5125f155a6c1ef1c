/*
 * Reports whether the app is on its first run by reading the flag from UserRepository and moving
 * delivery of that Single to the Android main thread.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.data.UserRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SplashInteractor {
    private UserRepository userRepository;

    @Inject
    public SplashInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public Single<Boolean> isFirstRun() {
        return userRepository.isFirstRun().observeOn(AndroidSchedulers.mainThread());
    }
}
