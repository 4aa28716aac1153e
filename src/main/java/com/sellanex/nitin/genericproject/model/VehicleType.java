/*
 * Pairs a nullable Long id with a vehicle type name. LoadingActivity creates instances with only
 * the name set and stores them through VehicleTypeDao.
 */
package com.sellanex.nitin.genericproject.model;

public class VehicleType {

    private Long id;
    private String VehicleType;

    public VehicleType() {
    }

    public VehicleType(Long id) {
        this.id = id;
    }

    public VehicleType(Long id, String vehicleType) {
        this.id = id;
        VehicleType = vehicleType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVehicleType() {
        return this.VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.VehicleType = vehicleType;
    }

}
