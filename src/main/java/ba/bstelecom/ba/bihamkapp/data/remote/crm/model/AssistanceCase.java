/*
 * Gson request body for the assistance case insert endpoint, built in one call through the
 * constructor and never changed after that. The int ids and year are primitives, so they serialise
 * as 0 rather than being left out when a caller has no value.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

public class AssistanceCase {

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("memberNo")
    private String memberNo;

    @SerializedName("membershipTypeId")
    private int membershipTypeId;

    /**
     * Kept as a plain string, and no date parsing or formatting happens in this class.
     */
    @SerializedName("membershipExpirationDate")
    private String membershipExpirationDate;

    @SerializedName("countryId")
    private int countryId;

    @SerializedName("cityId")
    private int cityId;

    /**
     * The JSON key is spelled "adress" while the field is address, so renaming the field is safe
     * but changing the key changes the wire format.
     */
    @SerializedName("adress")
    private String address;

    @SerializedName("remark")
    private String remark;

    @SerializedName("description")
    private String description;

    @SerializedName("carBrandId")
    private int carBrandId;

    @SerializedName("carModelId")
    private int carModelId;

    @SerializedName("productionYear")
    private int productionYear;

    @SerializedName("color")
    private String color;

    @SerializedName("fuelTypeId")
    private int fuelTypeId;

    @SerializedName("carRegistrationNo")
    private String carRegistrationNo;

    /**
     * All 17 arguments are positional and several of them share a type. Swapping two int ids, such
     * as carBrandId and carModelId, or two strings still compiles and sends wrong data.
     */
    public AssistanceCase(String lastName, String firstName, String mobile, String memberNo, int membershipTypeId, String membershipExpirationDate, int countryId, int cityId, String address, String remark, String description, int carBrandId, int carModelId, int productionYear, String color, int fuelTypeId, String carRegistrationNo) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.mobile = mobile;
        this.memberNo = memberNo;
        this.membershipTypeId = membershipTypeId;
        this.membershipExpirationDate = membershipExpirationDate;
        this.countryId = countryId;
        this.cityId = cityId;
        this.address = address;
        this.remark = remark;
        this.description = description;
        this.carBrandId = carBrandId;
        this.carModelId = carModelId;
        this.productionYear = productionYear;
        this.color = color;
        this.fuelTypeId = fuelTypeId;
        this.carRegistrationNo = carRegistrationNo;
    }

    @Override
    public String toString() {
        // Prints every field, with the strings quoted and the ints unquoted.
        return "AssistanceCase{" +
                "lastName='" + lastName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", membershipTypeId=" + membershipTypeId +
                ", membershipExpirationDate='" + membershipExpirationDate + '\'' +
                ", countryId=" + countryId +
                ", cityId=" + cityId +
                ", address='" + address + '\'' +
                ", remark='" + remark + '\'' +
                ", description='" + description + '\'' +
                ", carBrandId=" + carBrandId +
                ", carModelId=" + carModelId +
                ", productionYear=" + productionYear +
                ", color='" + color + '\'' +
                ", fuelTypeId=" + fuelTypeId +
                ", carRegistrationNo='" + carRegistrationNo + '\'' +
                '}';
    }
}
