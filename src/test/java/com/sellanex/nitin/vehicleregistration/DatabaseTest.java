/*
 * Checks that the shared session from AppController writes and reads back each entity type. After
 * the writes, daoSession.clear drops the entities the session has cached, so the loads that follow
 * read from the database instead of handing back the same objects.
 */
package com.sellanex.nitin.vehicleregistration;

import com.sellanex.nitin.genericproject.model.Cities;
import com.sellanex.nitin.genericproject.model.DaoSession;
import com.sellanex.nitin.genericproject.model.States;
import com.sellanex.nitin.genericproject.model.VehicleData;
import com.sellanex.nitin.genericproject.model.VehicleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void sessionStoresAndReadsBackEveryEntity() {
        DaoSession daoSession = AppController.getInstance().getDaoSession();

        VehicleData vehicleData = new VehicleData();
        vehicleData.setVehicleNo("MH12AB1234");
        vehicleData.setBlob("cGhvdG8=");
        // insertOrReplace returns the row id, which is assigned here because no id was set.
        long id = daoSession.getVehicleDataDao().insertOrReplace(vehicleData);
        daoSession.clear();
        VehicleData read = daoSession.getVehicleDataDao().load(id);
        assertEquals("MH12AB1234", read.getVehicleNo());
        assertEquals("cGhvdG8=", read.getBlob());
        // A field that was never set reads back as null.
        assertNull(read.getFleetName());

        daoSession.getStatesDao().insertOrReplace(new States(1L, "MH", "Maharashtra"));
        // The same id 1 is written twice; the second write replaces the first, so one row remains
        // and it has the newer name.
        daoSession.getStatesDao().insertOrReplace(new States(1L, "MH", "Maharashtra State"));
        // IsActive is stored as false so that the read-back shows false is kept rather than turned
        // into null.
        daoSession.getCitiesDao().insertOrReplace(new Cities(5L, "MYS", false, "Mysuru", 3L));
        daoSession.clear();
        assertEquals(1, daoSession.getStatesDao().count());
        assertEquals("Maharashtra State", daoSession.getStatesDao().load(1L).getStateName());
        Cities city = daoSession.getCitiesDao().load(5L);
        assertFalse(city.getIsActive());
        assertEquals(Long.valueOf(3), city.getStateId());

        // A vehicle type stored with no id gets a new one.
        long first = daoSession.getVehicleTypeDao().insertOrReplace(new VehicleType(null, "Taxi"));
        long second = daoSession.getVehicleTypeDao().insertOrReplace(new VehicleType(null, "Tempo"));
        assertNotEquals(first, second);
        assertEquals(2, daoSession.getVehicleTypeDao().count());
    }
}
