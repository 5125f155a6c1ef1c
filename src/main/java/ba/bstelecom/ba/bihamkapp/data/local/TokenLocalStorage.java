/*
 * Keeps a CRM token and its expiration as two string entries in an injected SharedPreferences and
 * rebuilds the entity from them. On save the expiration becomes an ISO instant string, and on read
 * it is parsed back through the same mapper. Underscored methods do the work on the calling
 * thread. The reactive wrappers defer the same work until subscription.
 */
package ba.bstelecom.ba.bihamkapp.data.local;

import android.content.SharedPreferences;

import ba.bstelecom.ba.bihamkapp.data.mapper.ISOInstantDateMapper;
import ba.bstelecom.ba.bihamkapp.data.model.CRMTokenEntity;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.CrmAuthSharedPref;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class TokenLocalStorage {

    private SharedPreferences sharedPreferences;
    private ISOInstantDateMapper isoInstantDateMapper;

    @Inject
    public TokenLocalStorage(
            @CrmAuthSharedPref SharedPreferences sharedPreferences,
            ISOInstantDateMapper isoInstantDateMapper) {

        this.sharedPreferences = sharedPreferences;
        this.isoInstantDateMapper = isoInstantDateMapper;
    }

    /**
     * Writes both keys in one editor and applies them asynchronously with apply(). A null
     * expiration is stored as an empty string, which later makes the read treat the whole token as
     * absent.
     */
    public void _saveTokenDetails(CRMTokenEntity crmTokenEntity) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TokenKeys.CRM_TOKEN_KEY, crmTokenEntity.getToken());
        editor.putString(TokenKeys.CRM_TOKEN_EXPIRATION_KEY, isoInstantDateMapper.getOffsetDateTime(crmTokenEntity.getExpiration()));
        editor.apply();
    }

    /**
     * Deferred, so the write runs on whatever scheduler subscribes. It completes once apply() has
     * queued the change.
     */
    public Completable saveTokenDetails(CRMTokenEntity crmTokenEntity) {
        return Completable.fromCallable(() -> {
            _saveTokenDetails(crmTokenEntity);
            return null;
        });
    }

    /**
     * Returns an empty string, not null, when no token was saved.
     */
    public String _getCRMToken() {
        return sharedPreferences.getString(TokenKeys.CRM_TOKEN_KEY, "");
    }

    public CRMTokenEntity _getCRMTokenEntity() {
        String tokenValue = sharedPreferences.getString(TokenKeys.CRM_TOKEN_KEY, "");
        String tokenExp = sharedPreferences.getString(TokenKeys.CRM_TOKEN_EXPIRATION_KEY, "");

        // If either key is missing or empty there is no token, so a token saved without an
        // expiration reads back as null.
        if ("".equals(tokenValue) || "".equals(tokenExp)) {
            return null;
        }

        return new CRMTokenEntity(tokenValue, isoInstantDateMapper.getOffsetDateTime(tokenExp));
    }

    /**
     * Turns the null "no token" result into a NoValueException error, so subscribers get onError
     * instead of a null emission, which a Single cannot carry.
     */
    public Single<CRMTokenEntity> getCRMTokenEntitySingle() {
        return Single.fromCallable(() -> {
            CRMTokenEntity crmTokenEntity = _getCRMTokenEntity();
            if (crmTokenEntity == null) {
                throw new NoValueException();
            }
            return crmTokenEntity;
        });
    }

    /**
     * Clears every key in this preferences file, not only the two token keys, and applies the
     * change asynchronously.
     */
    public void _deleteAll() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Key names for the stored entries; renaming them leaves values already saved under the old
     * names unreachable.
     */
    private static abstract class TokenKeys {
        static final String CRM_TOKEN_KEY = "crm_token";
        static final String CRM_TOKEN_EXPIRATION_KEY = "crm_token_exp";
    }
}
