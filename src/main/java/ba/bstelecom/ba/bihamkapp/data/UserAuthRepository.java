/*
 * Authenticates a member against the CRM and keeps the related data locally. authorize maps a
 * UserAuthEntity to MemberAuthDetails, sends it through CRMAuthService and maps the reply to a
 * CRMTokenEntity. Member number and date of birth live in UserLocalStorage, and token details live
 * in TokenLocalStorage. The underscore-prefixed methods call storage directly. getUserAuthEntity,
 * saveUserAuthEntity and saveCRMTokenEntity wrap those calls so the work happens only on
 * subscription.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.local.NoValueException;
import ba.bstelecom.ba.bihamkapp.data.local.TokenLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.local.UserLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.mapper.CRMTokenEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.MemberAuthDetailsMapper;
import ba.bstelecom.ba.bihamkapp.data.model.CRMTokenEntity;
import ba.bstelecom.ba.bihamkapp.data.model.UserAuthEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMAuthService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CRMToken;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import retrofit2.Call;

public class UserAuthRepository {
    private CRMAuthService crmAuthService;
    private TokenLocalStorage tokenLocalStorage;
    private UserLocalStorage userLocalStorage;
    private MemberAuthDetailsMapper memberAuthDetailsMapper;
    private CRMTokenEntityMapper crmTokenEntityMapper;

    @Inject
    public UserAuthRepository(CRMAuthService crmAuthService, TokenLocalStorage tokenLocalStorage,
                              UserLocalStorage userLocalStorage, MemberAuthDetailsMapper memberAuthDetailsMapper,
                              CRMTokenEntityMapper crmTokenEntityMapper) {
        this.crmAuthService = crmAuthService;
        this.tokenLocalStorage = tokenLocalStorage;
        this.userLocalStorage = userLocalStorage;
        this.memberAuthDetailsMapper = memberAuthDetailsMapper;
        this.crmTokenEntityMapper = crmTokenEntityMapper;
    }

    /**
     * Returns the service's Retrofit Call as is; it is sent only once the caller executes or
     * enqueues it.
     */
    public Call<CRMToken> authorizeCall(MemberAuthDetails memberAuthDetails) {
        return this.crmAuthService.authorize(memberAuthDetails);
    }

    public Single<CRMTokenEntity> authorize(UserAuthEntity userAuthEntity) {
        // memberAuthDetailsMapper.map runs at call time on the caller's thread, because
        // Single.just receives an already computed value. On subscription, observeOn(io) puts the
        // flatMap request on the io scheduler, and the second observeOn moves token mapping to the
        // computation scheduler.
        return Single.just(memberAuthDetailsMapper.map(userAuthEntity))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(crmAuthService::authorizeSingle)
                .observeOn(Schedulers.computation())
                .map(crmTokenEntityMapper::map);
    }

    public UserAuthEntity _getUserAuthEntity() {
        String memberNo = userLocalStorage._getMemberNo();
        LocalDate dateOfBirth = userLocalStorage._getDateOfBirth();

        // Both parts must be present. An empty member number or a missing date of birth yields
        // null instead of a partial entity.
        if (!"".equals(memberNo) && dateOfBirth != null) {
            return new UserAuthEntity(memberNo, dateOfBirth);
        }

        return null;
    }

    public Single<UserAuthEntity> getUserAuthEntity() {
        // fromCallable defers the storage read to subscription and turns the null case into a
        // NoValueException error, since a Single cannot emit null.
        return Single.fromCallable(() -> {
            UserAuthEntity userAuthEntity = _getUserAuthEntity();
            if (userAuthEntity == null) {
                throw new NoValueException();
            }

            return userAuthEntity;
        });
    }

    public void _saveUserAuthEntity(UserAuthEntity userAuthEntity) {
        userLocalStorage._saveUserAuthEntityDetails(userAuthEntity);
    }

    public Completable saveUserAuthEntity(UserAuthEntity userAuthEntity) {
        // Completable.fromCallable ignores the callable's null return. The save runs at
        // subscription, and any exception it throws becomes onError.
        return Completable.fromCallable(() -> {
            _saveUserAuthEntity(userAuthEntity);
            return null;
        });
    }

    public CRMTokenEntity _getCRMTokenEntity() {
        return  tokenLocalStorage._getCRMTokenEntity();
    }

    public String _getCRMToken() {
        return tokenLocalStorage._getCRMToken();
    }

    public void _saveCRMTokenEntity(CRMTokenEntity crmToken) {
        tokenLocalStorage._saveTokenDetails(crmToken);
    }

    public Completable saveCRMTokenEntity(CRMTokenEntity crmToken) {
        // Same deferred pattern as saveUserAuthEntity, applied to token storage.
        return Completable.fromCallable(() -> {
            _saveCRMTokenEntity(crmToken);
            return null;
        });
    }

    public void _deleteCRMTokenStorage() {
        tokenLocalStorage._deleteAll();
    }
}
