/*
 * Groups user operations over one UserRepository: login and reading the local user map repository
 * results to User on RxJava's computation scheduler, guest insertion and detail changes pass the
 * repository's Completable through unchanged, and saving converts a User to an entity before
 * handing it to the repository.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.UserRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.UserEntityMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.UserMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.User;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class UserDetailsInteractor {

    private UserRepository userRepository;
    private UserMapper userMapper;
    private UserEntityMapper userEntityMapper;

    @Inject
    public UserDetailsInteractor(UserRepository userRepository,
                                 UserMapper userMapper,
                                 UserEntityMapper userEntityMapper) {
        this.userRepository = userRepository;
        this.userMapper = userMapper;
        this.userEntityMapper = userEntityMapper;
    }

    public Single<User> loginUser(String phoneNumber, LocalDate validUntil) {
        return userRepository.loginUser(phoneNumber, validUntil)
                .observeOn(Schedulers.computation())
                .map(userMapper::map);
    }

    /**
     * No scheduler is applied here, so the Completable runs wherever the repository or the
     * subscriber puts it.
     */
    public Completable guestInsert(String firstName, String lastName, String email, String phone) {
        return userRepository.guestInsert(firstName, lastName, email, phone);
    }

    public Single<User> getUser() {
        return userRepository.getLocalUser()
                .observeOn(Schedulers.computation())
                .map(userMapper::map);
    }

    public Completable changeUserDetails(String id, String firstname, String lastname, String email){
        return userRepository.changeUserDetails(id, firstname, lastname, email);
    }

    /**
     * userEntityMapper.map runs immediately when saveUser is called, because Single.just takes a
     * ready value, so a mapping exception is thrown to the caller instead of being emitted as an
     * error.
     */
    public Completable saveUser(User user) {
        return Single.just(userEntityMapper.map(user))
                .flatMapCompletable(userRepository::saveUser);
    }
}
