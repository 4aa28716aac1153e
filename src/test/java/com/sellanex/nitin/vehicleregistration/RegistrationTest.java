/*
 * Robolectric tests of the two-step vehicle registration in MainActivity, checked against both the
 * local VehicleDataDao and what the StandServer recorded. In the owner step, DemoFragment asks the
 * server whether the number is taken, then stores a VehicleData row. The vehicle step,
 * VehicleInfoFragment, adds the place, a description and a photo. executeThread then sends the
 * stored rows with their photos. Each test starts logged in, with states, cities and one vehicle
 * type in the DAO session, and with MainActivity created last so its screens can read that data.
 * The server-side checks cover the request paths, the posted registration JSON and the photos by
 * file name.
 */
package com.sellanex.nitin.vehicleregistration;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sellanex.nitin.genericproject.model.Cities;
import com.sellanex.nitin.genericproject.model.DaoSession;
import com.sellanex.nitin.genericproject.model.States;
import com.sellanex.nitin.genericproject.model.VehicleData;
import com.sellanex.nitin.genericproject.model.VehicleDataDao;
import com.sellanex.nitin.genericproject.model.VehicleType;
import com.sellanex.nitin.vehicleregistration.Activities.MainActivity;
import com.sellanex.nitin.vehicleregistration.Fragments.DemoFragment;
import com.sellanex.nitin.vehicleregistration.Fragments.VehicleInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standserver.StandServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    StandServer server;
    DaoSession daoSession;
    VehicleDataDao vehicleDataDao;
    MainActivity activity;

    @Before
    public void logInWithReferenceData() throws Exception {
        server = StandIn.server();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("phoneoremail", "nitin@example.com").commit();
        // The DAO session comes from the application object, so the rows inserted here are the
        // ones the activity's screens read.
        daoSession = AppController.getInstance().getDaoSession();
        vehicleDataDao = daoSession.getVehicleDataDao();
        daoSession.getStatesDao().insert(new States(1L, "MH", "Maharashtra"));
        daoSession.getStatesDao().insert(new States(2L, "DL", "Delhi"));
        // Pune and Mumbai belong to state 1 and New Delhi to state 2, so choosing state 1 leaves
        // two cities, with Mumbai's id being 2.
        daoSession.getCitiesDao().insert(new Cities(1L, "PNQ", true, "Pune", 1L));
        daoSession.getCitiesDao().insert(new Cities(2L, "BOM", true, "Mumbai", 1L));
        daoSession.getCitiesDao().insert(new Cities(3L, "DEL", true, "New Delhi", 2L));
        // The null id lets the DAO assign one; the vehicle step test expects vehicleTypeId "1"
        // from this first row.
        daoSession.getVehicleTypeDao().insert(new VehicleType(null, "Auto Rickshaw"));
        // Created after the reference data is inserted, so the screens read it while they are
        // being built.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private Fragment screen() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The state code is left at the spinner's first entry, so the three typed parts give
     * MH12AB1234 as the stored vehicle number.
     */
    private void enterOwner(String phone) {
        type(R.id.first_editText, "12");
        type(R.id.second_editText, "AB");
        type(R.id.third_editText, "1234");
        type(R.id.firstname_editText, "Ravi");
        type(R.id.lastname_editText, "Patil");
        type(R.id.phone_editText, phone);
        // Proceed makes the fragment check the phone number and ask /getvechiclenoexist before it
        // stores anything.
        activity.findViewById(R.id.proceed_button).performClick();
    }

    private int requestsTo(String path) {
        // Counts exact path matches, so a retried call counts twice.
        return Collections.frequency(server.requests, path);
    }

    /**
     * A complete row in constructor order whose Base64 blob is the photo uploaded as
     * MH12AB1234.jpg; tests change one field of it to make a row invalid.
     */
    private static VehicleData validRecord(String vehicleNo) {
        return new VehicleData(null, vehicleNo, "Mr Ravi  Patil", "9876543210", null, "1", "2", "Kothrud",
                "nitin@example.com", "2026-12-15 10:00:00", "10.0.0.5", "02:00:00:00:00:01", null, null, "Yellow auto",
                "1", "18.52", "73.85", "18.52", "73.85", "356938035643809", "nitin@example.com", "Pune", null, "cGhvdG8=");
    }

    @Test
    public void ownerStepStoresTheRecordAndOpensTheVehicleStep() throws Exception {
        enterOwner("9876543210");
        // The number check answers on another thread, so the looper is idled until the vehicle
        // step is shown.
        StandIn.await(() -> screen() instanceof VehicleInfoFragment);
        // The vehicle step gets the id of the stored row as its "ID" argument, which lets the test
        // load exactly that row.
        VehicleData stored = vehicleDataDao.load(screen().getArguments().getLong("ID"));
        assertEquals("MH12AB1234", stored.getVehicleNo());
        assertEquals("Mr Ravi  Patil", stored.getFleetName());
        assertEquals("9876543210", stored.getContactNumber());
    }

    @Test
    public void ownerStepRefusesARegisteredNumberAndBadInput() throws Exception {
        // A posted registration with the same number makes /getvechiclenoexist answer "true".
        server.registrations.add(new ObjectMapper().readTree("{\"vehicleNo\":\"MH12AB1234\"}"));
        enterOwner("9876543210");
        StandIn.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("This vehicle is already registered", ShadowToast.getTextOfLatestToast());

        server.registrations.clear();
        // Nine digits are rejected; waiting for a second toast separates this message from the
        // first one.
        enterOwner("987654321");
        StandIn.await(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("Enter Proper Phone Number", ShadowToast.getTextOfLatestToast());
        // Neither attempt stored a row or left the owner step.
        assertEquals(0, vehicleDataDao.count());
        assertTrue(screen() instanceof DemoFragment);
    }

    @Test
    public void ownerStepAsksAFailingServerAgainAfterAPauseOnlyWhileShown() throws Exception {
        // The number check is answered with 503 until the path is removed from the down set.
        server.down.add("/getvechiclenoexist");
        enterOwner("9876543210");
        StandIn.settle();
        assertEquals(1, requestsTo("/getvechiclenoexist"));

        // Row 2 replaces the owner step with another screen, and the screen() call commits that
        // change.
        activity.onDrawerItemSelected(null, 2);
        screen();
        // Five seconds pass the retry delay; a count still at one shows that the retry was dropped
        // once the owner step was left.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        StandIn.settle();
        assertEquals(1, requestsTo("/getvechiclenoexist"));
    }

    @Test
    public void vehicleStepSavesAndSendsTheRegistrationWithItsPhoto() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With these permissions granted, the app can read the device id, the location and the
        // Wi-Fi details; the values set below are checked later in the posted JSON.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[]{10, 0, 0, 5}));
        shadowOf(wifiInfo).setMacAddress("02:00:00:00:00:01");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.85);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        // Stores the owner row as the owner step would, then opens the vehicle step for it
        // directly.
        VehicleData owner = new VehicleData();
        owner.setVehicleNo("MH12AB1234");
        owner.setFleetName("Mr Ravi  Patil");
        owner.setContactNumber("9876543210");
        long id = vehicleDataDao.insert(owner);
        activity.projectVehicleInfoFragment(id);
        screen();
        ((Spinner) activity.findViewById(R.id.state_spinner)).setSelection(0);
        ShadowLooper.idleMainLooper();
        Spinner cities = activity.findViewById(R.id.city_spinner);
        assertEquals(2, cities.getCount());
        cities.setSelection(1);
        type(R.id.area_editText, "Shivajinagar");
        type(R.id.description_editText, "Yellow auto");

        // Saving without a photo is refused with a toast, and the vehicle step stays open.
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Take a Photo of the Vehicle", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof VehicleInfoFragment);

        activity.findViewById(R.id.camera_button).performClick();
        // The camera button must start an ACTION_IMAGE_CAPTURE activity for a result.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The result carries the bitmap in the "data" extra, the thumbnail form of a camera reply.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        activity.findViewById(R.id.save_button).performClick();
        assertTrue(screen() instanceof DemoFragment);

        // The row leaves the DAO only after sending, and the photo is filed under the vehicle
        // number plus ".jpg", so the test waits for both.
        StandIn.await(() -> vehicleDataDao.count() == 0 && server.photos.containsKey("MH12AB1234.jpg"));
        JsonNode sent = server.registrations.get(0);
        assertEquals("MH12AB1234", sent.get("vehicleNo").asText());
        assertEquals("1", sent.get("stateId").asText());
        assertEquals("2", sent.get("cityId").asText());
        assertEquals("Mumbai", sent.get("city").asText());
        assertEquals("Shivajinagar", sent.get("area").asText());
        assertEquals("Yellow auto", sent.get("vehicleDescriptionType").asText());
        assertEquals("1", sent.get("vehicleTypeId").asText());
        assertEquals("nitin@example.com", sent.get("createdBy").asText());
        assertEquals("nitin@example.com", sent.get("userId").asText());
        assertEquals("356938035643809", sent.get("deviceIMEI").asText());
        assertEquals("10.0.0.5", sent.get("ipAddress").asText());
        assertEquals("02:00:00:00:00:01", sent.get("macAddress").asText());
        // deviceLat and areaLong both come from the last known GPS location set above.
        assertEquals("18.52", sent.get("deviceLat").asText());
        assertEquals("73.85", sent.get("areaLong").asText());
        // createdOn is taken when the row is saved, so only its presence is checked.
        assertFalse(sent.get("createdOn").asText().isEmpty());
    }

    @Test
    public void sendDeletesInvalidRecordsAndPostsEachValidOneOnceWithItsOwnPhoto() throws Exception {
        // Two valid rows and one that differs only in an empty IMEI.
        vehicleDataDao.insert(validRecord("MH12AB1234"));
        VehicleData newest = validRecord("KA05MN0042");
        newest.setBlob(Base64.encodeToString("new photo".getBytes(), Base64.DEFAULT));
        vehicleDataDao.insert(newest);
        VehicleData invalid = validRecord("DL01C0001");
        invalid.setDeviceIMEI("");
        vehicleDataDao.insert(invalid);

        // A second send while the first is on its way sends no record twice.
        activity.executeThread("new photo".getBytes());
        // Called again at once, while the first send is still running.
        activity.executeThread("new photo".getBytes());
        // The count reaches zero when the invalid row has been deleted and the two valid rows have
        // been sent and deleted.
        StandIn.await(() -> vehicleDataDao.count() == 0);
        // Settling gives any duplicate post time to arrive before the registrations are counted.
        StandIn.settle();
        assertEquals(2, server.registrations.size());
        // The older row's photo comes from its own blob, not from the bytes passed to
        // executeThread.
        assertArrayEquals("photo".getBytes(), server.photos.get("MH12AB1234.jpg"));
        assertArrayEquals("new photo".getBytes(), server.photos.get("KA05MN0042.jpg"));
        assertFalse(server.photos.containsKey("DL01C0001.jpg"));
    }

    @Test
    public void sendKeepsARecordUntilItsPhotoAndDataReachTheServer() throws Exception {
        vehicleDataDao.insert(validRecord("MH12AB1234"));
        server.down.add("/APIS/StandImageUpload");
        // With a null argument, each row's own blob is the photo that gets uploaded.
        activity.executeThread(null);
        StandIn.settle();
        // A failed photo upload stops the data post for that row, and the row is kept.
        assertEquals(0, requestsTo("/standvehicleregisterationposterv2"));
        assertEquals(1, vehicleDataDao.count());

        // A failing post is sent again after a pause, not at once.
        server.down.clear();
        // The photo upload now succeeds, but the data post fails.
        server.down.add("/standvehicleregisterationposterv2");
        activity.executeThread(null);
        StandIn.settle();
        assertEquals(1, requestsTo("/standvehicleregisterationposterv2"));
        server.down.clear();
        // Five seconds reach the retry delay; the row is deleted only after the retried post is
        // stored.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        StandIn.await(() -> vehicleDataDao.count() == 0);
        assertEquals(1, server.registrations.size());
    }

    @Test
    public void sendOfflineKeepsTheRecords() {
        vehicleDataDao.insert(validRecord("MH12AB1234"));
        StandIn.goOffline();
        // Offline, the bytes passed in are not sent; the row stays in the DAO and the user is told
        // so in a snackbar.
        activity.executeThread(new byte[]{1, 2, 3});
        ShadowLooper.idleMainLooper();
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals("No internet, Data Saved Locally", snackbar.getText().toString());
        assertEquals(1, vehicleDataDao.count());
        assertFalse(server.requests.contains("/standvehicleregisterationposterv2"));
    }

    @Test
    public void stateCodesFromTheServerFillTheSpinner() throws Exception {
        DemoFragment home = (DemoFragment) screen();
        Spinner stateCodes = activity.findViewById(R.id.statecode_spinner);
        // The spinner holds two entries before any server answer.
        assertEquals(2, stateCodes.getCount());
        // Asks /getstatecode; its answer arrives on another thread, so the test waits for the
        // count to become four.
        home.getStatecode();
        StandIn.await(() -> stateCodes.getCount() == 4);
        assertEquals("KA", stateCodes.getItemAtPosition(2));

        // An answer that comes after the screen is left changes nothing.
        home.getStatecode();
        // Leaves the home screen while the second request is still in flight.
        activity.onDrawerItemSelected(null, 2);
        StandIn.await(() -> requestsTo("/getstatecode") == 2);
        // Nothing is asserted after this; the test fails only if handling the late answer throws
        // while the main looper runs.
        StandIn.settle();
    }
}
