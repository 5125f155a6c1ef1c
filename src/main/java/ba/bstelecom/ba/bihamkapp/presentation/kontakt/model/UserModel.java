/*
 * Holds the six user values that the contact screens read, exposed only through getters;
 * UserModelKontaktMapper builds it from a domain User. Strings are stored as given, so any of them
 * may be null if the source value was. isMember carries the membership flag unchanged.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt.model;

/**
 * Immutable view of a user for the contact and settings screens; all fields are set once in the
 * constructor.
 */
public class UserModel {

    private String firstName;
    private String lastName;
    private String memberNo;
    private String email;
    private String phone;
    private boolean isMember;

    public UserModel(String firstName, String lastName, String memberNo, String email, String phone, boolean isMember) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.memberNo = memberNo;
        this.email = email;
        this.phone = phone;
        this.isMember = isMember;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isMember() {
        return isMember;
    }
}
