/*
 * Read-only copy of one state entry from the server's JSON; stateID becomes the id of the local
 * States row when it is stored.
 */
package com.sellanex.nitin.vehicleregistration.Pojo;

/**
 * A state as the server sends it (GET /getallstatedetails), mapped by Jackson.
 */
public class States {

    private Long stateID;
    private String stateCode;
    private String stateName;

    public Long getStateID() {
        return stateID;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getStateName() {
        return stateName;
    }
}
