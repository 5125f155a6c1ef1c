/*
 * Holds a CRM token string together with the moment it expires, both immutable after construction.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import org.threeten.bp.OffsetDateTime;

public class CRMTokenEntity {
    private String token;
    /**
     * An OffsetDateTime keeps the offset it was created with, so comparisons against now should
     * use instant-based methods such as isBefore.
     */
    private OffsetDateTime expiration;

    public CRMTokenEntity(String token, OffsetDateTime expiration) {
        this.token = token;
        this.expiration = expiration;
    }

    public String getToken() {
        return token;
    }

    public OffsetDateTime getExpiration() {
        return expiration;
    }

    @Override
    public String toString() {
        return "CRMTokenEntity{" +
                "token='" + token + '\'' +
                ", expiration=" + expiration +
                '}';
    }
}
