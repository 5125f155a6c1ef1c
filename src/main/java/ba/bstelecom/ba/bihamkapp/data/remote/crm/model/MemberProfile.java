/*
 * Request body for ChangeProfile. The four-argument constructor leaves firstName and lastName
 * null, which Gson's default settings omit from the JSON.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

public class MemberProfile {
    @SerializedName("memberNo")
    private String memberNo;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * The arguments take email before mobile, the reverse of the field order, so callers passing
     * two strings there must follow this signature.
     */
    public MemberProfile(String memberNo, String dateOfBirth, String email, String mobile, String firstName, String lastName) {
        this.memberNo = memberNo;
        this.dateOfBirth = dateOfBirth;
        this.mobile = mobile;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Names stay null here, and no getters exist for them.
     */
    public MemberProfile(String memberNo, String dateOfBirth, String email, String mobile) {
        this.memberNo = memberNo;
        this.dateOfBirth = dateOfBirth;
        this.mobile = mobile;
        this.email = email;
    }


    public String getMemberNo() {
        return memberNo;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
