/*
 * Declares the operations for sending a VehicleData record and its image to a server, checking it,
 * and deleting its local copy.
 */
package com.sellanex.nitin.Interface;

import com.sellanex.nitin.genericproject.model.VehicleData;

public interface DataPoster {

    public void pushToServer(VehicleData vehicleData);
    public void deleteFromLocalDatabase(VehicleData vehicleData);
    public void postData();
    public Boolean checkValidity(VehicleData vehicleData);
    public Boolean pushImageToServer(VehicleData vehicleData);
}
