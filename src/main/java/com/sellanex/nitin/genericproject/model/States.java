/*
 * Plain entity holding one state row. Its names fill VehicleInfoFragment's state spinner in load
 * order, and its id is the value a city's StateId points at.
 */
package com.sellanex.nitin.genericproject.model;

/**
 * A state as stored locally; id is the server's StateID.
 */
public class States {

    private Long id;
    private String StateCode;
    private String StateName;

    public States() {
    }

    /**
     * Used with a fixed id; storing a second row under the same id replaces the first, as
     * DatabaseTest shows.
     */
    public States(Long id, String stateCode, String stateName) {
        this.id = id;
        StateCode = stateCode;
        StateName = stateName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

}
