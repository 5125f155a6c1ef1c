/*
 * Request body for the member details endpoints and for the authorize call. CRMAuthenticator
 * builds it from the stored member number and date of birth string.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

public class MemberAuthDetails {

    @SerializedName("memberNo")
    private String memberNo;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    public MemberAuthDetails(String memberNo, String dateOfBirth) {
        this.memberNo = memberNo;
        this.dateOfBirth = dateOfBirth;
    }

    public String getMemberNo() {
        return memberNo;
    }

    /**
     * Also read by CRMAuthenticator when it logs a failed authorize call.
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public String toString() {
        return "MemberAuthDetails{" +
                "memberNo='" + memberNo + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                '}';
    }
}
