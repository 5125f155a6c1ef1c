/*
 * Checked exception that carries the expiration date in a package-private field; no message
 * reaches super, so getMessage() returns null.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import org.threeten.bp.LocalDate;

public class MembershipExpiredException extends Exception {
    LocalDate membershipExpirationDate;

    public MembershipExpiredException(LocalDate expirationDate) {
        membershipExpirationDate = expirationDate;
    }
}
