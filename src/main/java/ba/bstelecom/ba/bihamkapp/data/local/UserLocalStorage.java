/*
 * Stores the user's profile as separate keyed entries in a Keystore and reads them back into
 * UserEntity and UserAuthEntity objects. Dates are written as ISO local date strings through the
 * injected mapper and come back as LocalDate, or as null when the stored string is empty. Each
 * write method opens with keyStore.edit(), puts its keys and ends with saveChanges(), so its
 * values are committed together. Underscored methods run directly, and the reactive wrappers defer
 * them until subscription, except getUserAuthEntity, which reads at call time.
 */
package ba.bstelecom.ba.bihamkapp.data.local;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;
import ba.bstelecom.ba.bihamkapp.data.model.UserAuthEntity;
import ba.bstelecom.ba.bihamkapp.data.model.UserEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class UserLocalStorage {

    private Keystore keyStore;
    private ISOLocalDateMapper isoLocalDateMapper;


    @Inject
    public UserLocalStorage(
            Keystore keyStore,
            ISOLocalDateMapper isoLocalDateMapper) {

        this.keyStore = keyStore;
        this.isoLocalDateMapper = isoLocalDateMapper;
    }


    /**
     * Defaults to true when the flag has never been stored.
     */
    public boolean _isFirstRun() {
        return keyStore.getBoolean(Keystore.Key.IS_FIRST_RUN, true);
    }

    public Single<Boolean> isFirstRun() {
        return Single.fromCallable(
                this::_isFirstRun
        );
    }

    /**
     * Every missing key falls back to a default: an empty string for text, false for membership
     * and 0 for the type id. Both dates come back null, because the mapper turns an empty string
     * into null. A partly saved profile, such as one written only by the guest method, therefore
     * still builds an entity.
     */
    public UserEntity _getUserEntity() {

        return new UserEntity(
                keyStore.getString(Keystore.Key.IME, ""),
                keyStore.getString(Keystore.Key.PREZIME, ""),
                isoLocalDateMapper.getLocalDate(keyStore.getString(Keystore.Key.DATUM_RODJENJA, "")),
                keyStore.getString(Keystore.Key.MAIL, ""),
                keyStore.getString(Keystore.Key.TELEFON, ""),
                keyStore.getString(Keystore.Key.ADRESA, ""),
                keyStore.getString(Keystore.Key.GRAD, ""),
                keyStore.getString(Keystore.Key.POSTANSKI_BROJ, ""),
                keyStore.getBoolean(Keystore.Key.IS_CLAN, false),
                keyStore.getString(Keystore.Key.CLANSKI_BROJ, ""),
                keyStore.getInt(Keystore.Key.MEMBERSHIP_TYPE_ID, 0),
                keyStore.getString(Keystore.Key.MEMBERSHIP_TYPE, ""),
                isoLocalDateMapper.getLocalDate(keyStore.getString(Keystore.Key.MEMBERSHIP_EXP, "")),
                keyStore.getString(Keystore.Key.LINKED_MEMEBERSHIP, "")
        );
    }

    public Single<UserEntity> getUserEntity() {
        return Single.fromCallable(
                this::_getUserEntity
        );
    }

    /**
     * Writes all fourteen keys in one edit session. Null dates are stored as empty strings, so
     * they read back as null.
     */
    public void _saveUserEntity(UserEntity userEntity) {
        keyStore.edit();
        keyStore.put(Keystore.Key.IME, userEntity.getFirstName());
        keyStore.put(Keystore.Key.PREZIME, userEntity.getLastName());
        keyStore.put(Keystore.Key.DATUM_RODJENJA, isoLocalDateMapper.getLocalDate(userEntity.getDateOfBirth()));
        keyStore.put(Keystore.Key.MAIL, userEntity.getEmail());
        keyStore.put(Keystore.Key.TELEFON, userEntity.getPhone());
        keyStore.put(Keystore.Key.ADRESA, userEntity.getAddress());
        keyStore.put(Keystore.Key.GRAD, userEntity.getCity());
        keyStore.put(Keystore.Key.POSTANSKI_BROJ, userEntity.getPostalCode());
        keyStore.put(Keystore.Key.IS_CLAN, userEntity.isMember());
        keyStore.put(Keystore.Key.CLANSKI_BROJ, userEntity.getMemberNo());
        keyStore.put(Keystore.Key.MEMBERSHIP_TYPE_ID, userEntity.getMembershipTypeId());
        keyStore.put(Keystore.Key.MEMBERSHIP_TYPE, userEntity.getMembershipType());
        keyStore.put(Keystore.Key.MEMBERSHIP_EXP, isoLocalDateMapper.getLocalDate(userEntity.getMembershipExpiration()));
        keyStore.put(Keystore.Key.LINKED_MEMEBERSHIP, userEntity.getLinkedMembership());
        keyStore.saveChanges();
    }

    /**
     * Completes after saveChanges() returns, and any exception from the write arrives as onError.
     */
    public Completable saveUserEntity(UserEntity userEntity) {
        return Completable.fromCallable(() -> {
            _saveUserEntity(userEntity);
            return null;
        });
    }

    /**
     * Writes only the four name and contact keys; every other profile entry keeps whatever it held
     * before.
     */
    public void _saveGuestDetails(String firstName, String lastName, String email, String phone) {
        keyStore.edit();
        keyStore.put(Keystore.Key.IME, firstName);
        keyStore.put(Keystore.Key.PREZIME, lastName);
        keyStore.put(Keystore.Key.MAIL, email);
        keyStore.put(Keystore.Key.TELEFON, phone);
        keyStore.saveChanges();
    }

    public Completable saveGuestDetails(String firstName, String lastName, String email, String phone) {
        return Completable.fromCallable(() -> {
            _saveGuestDetails(firstName, lastName, email, phone);
            return null;
        });
    }

    /**
     * Writes the same four keys as the guest save, but its parameters come in a different order,
     * with email and phone first. Callers must not swap the two methods' argument lists.
     */
    public void _changeUserEntityDetails(String email, String phone, String firstName, String lastName) {
        keyStore.edit();
        keyStore.put(Keystore.Key.MAIL, email);
        keyStore.put(Keystore.Key.TELEFON, phone);
        keyStore.put(Keystore.Key.IME, firstName);
        keyStore.put(Keystore.Key.PREZIME, lastName);
        keyStore.saveChanges();
    }

    public Completable changeUserEntityDetails(String email, String phone, String firstName, String lastName) {
        return Completable.fromCallable(() -> {
            _changeUserEntityDetails(email, phone, firstName, lastName);
            return null;
        });
    }

    /**
     * Empty string when no member number was stored.
     */
    public String _getMemberNo() {
        return keyStore.getString(Keystore.Key.CLANSKI_BROJ, "");
    }

    /**
     * Null when no birth date was stored; a stored string that does not parse makes the mapper
     * throw.
     */
    public LocalDate _getDateOfBirth() {
        return isoLocalDateMapper.getLocalDate(keyStore.getString(Keystore.Key.DATUM_RODJENJA, ""));
    }

    /**
     * Combines the two stored credentials and builds the entity even when either part is empty or
     * null.
     */
    public UserAuthEntity _getUserAuthEntity() {
        String memberNo = _getMemberNo();
        LocalDate dateOfBirth = _getDateOfBirth();

        return new UserAuthEntity(memberNo, dateOfBirth);
    }

    /**
     * Single.just evaluates _getUserAuthEntity as soon as this method is called. The Single
     * therefore carries the values present at that moment, and a parse error is thrown to the
     * caller rather than delivered through onError.
     */
    public Single<UserAuthEntity> getUserAuthEntity() {
        return Single.just(_getUserAuthEntity());
    }


    /**
     * Updates only the member number and birth date, in one edit session.
     */
    public void _saveUserAuthEntityDetails(UserAuthEntity userAuthEntity) {
        keyStore.edit();
        keyStore.put(Keystore.Key.CLANSKI_BROJ, userAuthEntity.getMemberNo());
        keyStore.put(Keystore.Key.DATUM_RODJENJA, isoLocalDateMapper.getLocalDate(userAuthEntity.getDateOfBirth()));
        keyStore.saveChanges();
    }

    public Completable saveUserAuthEntityDetails(UserAuthEntity userAuthEntity) {
        return Completable.fromCallable(() -> {
            _saveUserAuthEntityDetails(userAuthEntity);
            return null;
        });
    }
}
