/*
 * Manages the member's profile across the CRM service and UserLocalStorage. Login and fetch send
 * the member number with the ISO-formatted date of birth, map the reply to a UserEntity and save
 * it locally. Login also rejects membership types refused by Constants.MembershipType.canLogin.
 * Guest registration and profile changes update local storage only after the CRM reports success,
 * and otherwise fail with CRMServiceFalseResponseException.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.local.UserLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.UserEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.model.UserEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.GuestInsert;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberProfile;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MembershipTypeExpiredException;
import ba.bstelecom.ba.bihamkapp.utils.Constants;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class UserRepository {
    private CRMService crmService;
    private UserLocalStorage userLocalStorage;
    private ISOLocalDateMapper isoLocalDateMapper;
    private UserEntityMapper userEntityMapper;

    @Inject
    public UserRepository(CRMService crmService, UserLocalStorage userLocalStorage,
                          ISOLocalDateMapper isoLocalDateMapper, UserEntityMapper userEntityMapper) {
        this.crmService = crmService;
        this.userLocalStorage = userLocalStorage;
        this.isoLocalDateMapper = isoLocalDateMapper;
        this.userEntityMapper = userEntityMapper;
    }

    public Single<Boolean> isFirstRun() {
        // Reads the local first-run flag, with the subscription moved to the io scheduler.
        return userLocalStorage.isFirstRun().subscribeOn(Schedulers.io());
    }

    public Single<UserEntity> loginUser(String memberNo, LocalDate dateOfBirth) {
        // The date is converted and the request Single obtained when this method is called, not at
        // subscription.
        String isoDob = isoLocalDateMapper.getLocalDate(dateOfBirth);
        return crmService.getMemberDetailsSingle(new MemberAuthDetails(memberNo, isoDob))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(userEntityMapper::map)
                .map(userEntity -> {
                    // Runs after mapping, on the computation thread. Throwing ends the Single with
                    // MembershipTypeExpiredException and skips the save below, so a refused member
                    // is never written locally.
                    if (!Constants.MembershipType.canLogin(userEntity.getMembershipTypeId())) {
                        throw new MembershipTypeExpiredException(userEntity.getMembershipType());
                    }

                    return userEntity;
                } )
                .observeOn(Schedulers.io())
                .map(userEntity -> {
                    userLocalStorage._saveUserEntity(userEntity);
                    return userEntity;
                });
    }

    /**
     * Same pipeline as loginUser minus the membership check, so any mapped member is saved locally
     * and returned.
     */
    public Single<UserEntity> fetchUser(String memberNo, LocalDate dateOfBirth) {
        String isoDob = isoLocalDateMapper.getLocalDate(dateOfBirth);
        return crmService.getMemberDetailsSingle(new MemberAuthDetails(memberNo, isoDob))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(userEntityMapper::map)
                .observeOn(Schedulers.io())
                .map(userEntity -> {
                    userLocalStorage._saveUserEntity(userEntity);
                    return userEntity;
                });
    }

    /**
     * Applies no scheduler here; threading is left to the storage and the subscriber.
     */
    public Single<UserEntity> getLocalUser() {
        return userLocalStorage.getUserEntity();
    }

    public Completable guestInsert(String firstName, String lastName, String email, String mobilePhone) {
        // Only mobilePhone and email are sent to the CRM. firstName and lastName are used only in
        // the local save after a true response.
        return crmService.guestInsertSingle(new GuestInsert(mobilePhone, email))
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(isSuccess -> {
                    if (isSuccess) {
                        return userLocalStorage.saveGuestDetails(firstName, lastName, email, mobilePhone);
                    } else {
                        // A false flag becomes an error rather than a silent completion, so
                        // callers can tell a rejected request from a stored one.
                        return Completable.error(new CRMServiceFalseResponseException());
                    }
                });
    }

    public Completable changeUserDetails(String firstName, String lastName, String mobilePhone, String email) {
        // fetch user data and map to memberProfile
        return userLocalStorage.getUserEntity()
                .map(userEntity -> new MemberProfile(userEntity.getMemberNo(), isoLocalDateMapper.getLocalDate(userEntity.getDateOfBirth()),
                        email, mobilePhone, firstName, lastName))
                //make request to change profile
                .flatMap(memberProfile -> crmService.changeProfileSingle(memberProfile))
                // handle response and change data locally
                .flatMapCompletable(isSuccess -> {
                    if (isSuccess) {
                        return userLocalStorage.changeUserEntityDetails(email, mobilePhone, firstName, lastName);
                    } else {
                        return Completable.error(new CRMServiceFalseResponseException());
                    }
                }).subscribeOn(Schedulers.io());
    }

    public Completable saveUser(UserEntity userEntity) {
        return userLocalStorage.saveUserEntity(userEntity);
    }
}
