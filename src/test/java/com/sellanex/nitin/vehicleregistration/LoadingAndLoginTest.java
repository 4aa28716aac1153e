/*
 * Robolectric tests for the start-up screen and for login. The loading tests run LoadingActivity
 * with StandIn.server() and check that it stores states, cities and vehicle types, sends again
 * after failures and opens LoginActivity exactly once; the offline case checks the toast and that
 * no request is made. The login test checks that blank input is refused and that a value is saved
 * before MainActivity opens.
 */
package com.sellanex.nitin.vehicleregistration;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.sellanex.nitin.genericproject.model.DaoSession;
import com.sellanex.nitin.vehicleregistration.Activities.LoadingActivity;
import com.sellanex.nitin.vehicleregistration.Activities.LoginActivity;
import com.sellanex.nitin.vehicleregistration.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standserver.StandServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingAndLoginTest {

    /**
     * Takes the next intent the application recorded as started, so each call returns a newer one
     * or null when none is left; a following assertNull therefore proves there was only one start.
     */
    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loadingStoresReferenceDataAndOpensLogin() throws Exception {
        StandServer server = StandIn.server();
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        // Waits until the activity reports that it is finishing before checking which activity it
        // started.
        StandIn.await(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());

        DaoSession daoSession = AppController.getInstance().getDaoSession();
        // The vehicle type count is waited for instead of asserted directly; the state and city
        // counts are then read once.
        StandIn.await(() -> daoSession.getVehicleTypeDao().count() == 4);
        assertEquals(4, daoSession.getStatesDao().count());
        // State 1 with code MH, and city 5 in state 3, are particular rows the test expects from
        // the served data.
        assertEquals("MH", daoSession.getStatesDao().load(1L).getStateCode());
        assertEquals(6, daoSession.getCitiesDao().count());
        assertEquals(Long.valueOf(3), daoSession.getCitiesDao().load(5L).getStateId());

        // A second load adds back only what is missing: no vehicle type is stored twice.
        daoSession.getVehicleTypeDao().deleteByKey(1L);
        activity.getVehicleType();
        StandIn.await(() -> daoSession.getVehicleTypeDao().count() == 4);
    }

    @Test
    public void loadingAsksAFailingServerAgainAfterAPauseAndOpensLoginOnce() throws Exception {
        StandServer server = StandIn.server();
        // All three reference paths answer with a failure, so each request is counted once and
        // none succeeds.
        Collections.addAll(server.down, "/getallstatedetails", "/getallcitydetails", "/getvehicletype");
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        StandIn.settle();
        // Three requests, one for each path, before any retry pause has passed.
        assertEquals(3, server.requests.size());

        // Left and resumed while the first requests wait to be sent again: a second round goes out.
        server.down.clear();
        // Pausing and resuming while retries are pending sends a second round, and the paths now
        // answer normally.
        loading.pause().resume();
        // Idling the looper for 5 seconds moves past the 5000 ms ConnectionManager.RETRY_DELAY, so
        // the waiting retries fire as well.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        StandIn.await(loading.get()::isFinishing);
        StandIn.settle();
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Even with both rounds complete, login must have been started only once.
        assertNull(nextActivity());
    }

    @Test
    public void loadingOfflineOpensLoginAtOnce() throws Exception {
        StandServer server = StandIn.server();
        // The network is taken offline before the activity starts, so the connectivity check fails
        // from the first call.
        StandIn.goOffline();
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("No Internet, App will work in offline mode", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Offline, no request reaches the server at all.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void loginRefusesEmptyInputAndSavesPhoneNumber() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        EditText input = activity.findViewById(R.id.phoneoremail_editText);
        Button login = activity.findViewById(R.id.login_button);

        // Two spaces trim to an empty string, so the login is refused.
        input.setText("  ");
        login.performClick();
        assertEquals("Enter Phone Number or Email", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());

        input.setText("9876543210");
        login.performClick();
        // The saved value is read back from the same preferences file that LoginActivity writes.
        assertEquals("9876543210", activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("phoneoremail", null));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
