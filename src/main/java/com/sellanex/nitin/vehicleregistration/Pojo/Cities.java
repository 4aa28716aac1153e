/*
 * Read-only copy of one city entry from the server's JSON. cityId becomes the local Cities id, and
 * active is a primitive boolean, so a missing value reads as false.
 */
package com.sellanex.nitin.vehicleregistration.Pojo;

/**
 * A city as the server sends it (GET /getallcitydetails), mapped by Jackson.
 */
public class Cities {

    private Long cityId;
    private String cityCode;
    private boolean active;
    private String name;
    private Long stateId;

    public Long getCityId() {
        return cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public boolean isActive() {
        return active;
    }

    public String getName() {
        return name;
    }

    public Long getStateId() {
        return stateId;
    }
}
