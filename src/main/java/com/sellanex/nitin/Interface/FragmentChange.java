/*
 * Single-method callback taking a long vehicle registration id; implementers decide what it shows.
 */
package com.sellanex.nitin.Interface;

public interface FragmentChange {

    public void projectVehicleInfoFragment(long vehicleRegistrationId);
}
