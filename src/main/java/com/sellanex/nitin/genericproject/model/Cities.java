/*
 * Plain entity holding one city row. VehicleInfoFragment selects these rows by StateId to fill its
 * city spinner for the picked state, and the chosen row's id and name are copied onto the vehicle
 * record.
 */
package com.sellanex.nitin.genericproject.model;

/**
 * A city as stored locally; id is the server's CityId and StateId links it to States.
 */
public class Cities {

    private Long id;
    private String CityCode;
    /**
     * Boxed, so it can be null when unset; DatabaseTest stores false and reads false back.
     */
    private Boolean IsActive;
    private String Name;
    /**
     * Compared with a States id in VehicleInfoFragment.setCities; only cities whose value matches
     * the picked state are listed.
     */
    private Long StateId;

    public Cities() {
    }

    /**
     * Full constructor for storing a row under a known id, as DatabaseTest does with city 5 in
     * state 3.
     */
    public Cities(Long id, String cityCode, Boolean isActive, String name, Long stateId) {
        this.id = id;
        CityCode = cityCode;
        IsActive = isActive;
        Name = name;
        StateId = stateId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public Boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean isActive) {
        IsActive = isActive;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Long getStateId() {
        return StateId;
    }

    public void setStateId(Long stateId) {
        StateId = stateId;
    }

}
