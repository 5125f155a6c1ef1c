/*
 * Gson response model for one assistance event listed in MemberDetails. It has no constructor or
 * setters, so Gson's reflection is the only thing that fills the fields, and any key missing from
 * the JSON leaves null or 0.0.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

public class AssistanceEvent {

    @SerializedName("name")
    private String name;

    /**
     * Held as a raw string, and toString prints it without the quotes that the other strings get.
     */
    @SerializedName("receivedAt")
    private String receivedAt;

    @SerializedName("location")
    private String location;

    @SerializedName("carBrand")
    private String carBrand;

    @SerializedName("carModel")
    private String carModel;

    @SerializedName("carRegistrationNo")
    private String carRegistrationNo;

    /**
     * A primitive double, so an absent amount reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    @SerializedName("amount")
    private double amount;


    public String getName() {
        return name;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public String getLocation() {
        return location;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarRegistrationNo() {
        return carRegistrationNo;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "AssistanceEvent{" +
                "name='" + name + '\'' +
                ", receivedAt=" + receivedAt +
                ", location='" + location + '\'' +
                ", carBrand='" + carBrand + '\'' +
                ", carModel='" + carModel + '\'' +
                ", carRegistrationNo='" + carRegistrationNo + '\'' +
                ", amount=" + amount +
                '}';
    }
}
