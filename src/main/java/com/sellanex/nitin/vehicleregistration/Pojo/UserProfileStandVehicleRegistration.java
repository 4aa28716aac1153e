/*
 * Read-only profile values with getters only; FragmentDrawer.populateProfilePic shows the three
 * text fields and decodes picture only when it is not null.
 */
package com.sellanex.nitin.vehicleregistration.Pojo;

/**
 * The user's profile as the server answers POST /userdetails, mapped by Jackson; picture is a
 * Base64 encoded image.
 */
public class UserProfileStandVehicleRegistration {

    private String name;
    private String email;
    private String phone;
    private String picture;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }
}
