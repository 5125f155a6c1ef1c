/*
 * Gson writes the two fields under the keys mobile and email. Neither can change after
 * construction, and neither is checked.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body for GuestInsert: a guest's contact details.
 */
public class GuestInsert {
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    public GuestInsert(String mobile, String email) {
        this.mobile = mobile;
        this.email = email;
    }
}
