/*
 * Checked exception that keeps the type name in a package-private field and passes no message to
 * super.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

public class MembershipTypeExpiredException extends Exception {
    String membershipType;

    public MembershipTypeExpiredException(String membershipType) {
        this.membershipType = membershipType;
    }
}
