/*
 * Holds the member number and birth date used to identify a member during authentication.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import org.threeten.bp.LocalDate;

public class UserAuthEntity {
    private String memberNo;
    /**
     * May be null if the date mapper could not convert the source string.
     */
    private LocalDate dateOfBirth;

    public UserAuthEntity(String memberNo, LocalDate dateOfBirth) {
        this.memberNo = memberNo;
        this.dateOfBirth = dateOfBirth;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public String toString() {
        return "UserAuthEntity{" +
                "memberNo='" + memberNo + '\'' +
                ", dateOfBirth=" + dateOfBirth +
                '}';
    }
}
