/*
 * Gson model for the member record nested in MemberDetails. It is set once through the constructor
 * or by Gson and then exposed through getters only.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

public class Member {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * The wire key is spelled "adress" and must stay that way for deserialisation to fill address.
     */
    @SerializedName("adress")
    private String address;

    @SerializedName("postalCode")
    private String postalCode;

    @SerializedName("city")
    private String city;

    /**
     * A raw string, with no date parsing done here.
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    @SerializedName("memberNo")
    private String memberNo;

    /**
     * The numeric type id and the membershipType string are two separate keys, and nothing here
     * checks that they agree.
     */
    @SerializedName("membershipTypeId")
    private int membershipTypeId;

    /**
     * The key is membershipExpirationDate while the field and getter drop "Date", so searching for
     * the JSON name will not find the getter.
     */
    @SerializedName("membershipExpirationDate")
    private String membershipExpiration;

    /**
     * Stored as a string, with no parsing applied.
     */
    @SerializedName("linkedMembership")
    private String linkedMembership;

    @SerializedName("membershipType")
    private String membershipType;

    /**
     * Thirteen positional arguments, eleven of them strings, so their order must match this
     * signature exactly: a swap such as mobile and email compiles and still gives wrong data.
     */
    public Member(String firstName, String lastName, String address, String postalCode, String city, String dateOfBirth, String mobile, String email, String memberNo, int membershipTypeId, String membershipExpiration, String linkedMembership, String membershipType) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.postalCode = postalCode;
        this.city = city;
        this.dateOfBirth = dateOfBirth;
        this.mobile = mobile;
        this.email = email;
        this.memberNo = memberNo;
        this.membershipTypeId = membershipTypeId;
        this.membershipExpiration = membershipExpiration;
        this.linkedMembership = linkedMembership;
        this.membershipType = membershipType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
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

    public String getMemberNo() {
        return memberNo;
    }

    public int getMembershipTypeId() {
        return membershipTypeId;
    }

    public String getMembershipExpiration() {
        return membershipExpiration;
    }

    public String getLinkedMembership() {
        return linkedMembership;
    }

    public String getMembershipType() {
        return membershipType;
    }

    /**
     * Lists every field, quoting the strings and leaving the int type id unquoted.
     */
    @Override
    public String toString() {
        return "Member{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", address='" + address + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", city='" + city + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", membershipTypeId=" + membershipTypeId +
                ", membershipExpiration='" + membershipExpiration + '\'' +
                ", linkedMembership='" + linkedMembership + '\'' +
                ", membershipType='" + membershipType + '\'' +
                '}';
    }
}
