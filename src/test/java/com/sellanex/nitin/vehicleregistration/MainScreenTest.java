/*
 * Robolectric tests of MainActivity's navigation drawer, its profile header and its behaviour with
 * no network, all run against the StandServer that StandIn shares. Before each test, logIn resets
 * that server and stores a login identifier in the "MyPref" preferences, so the activity starts as
 * a logged-in user. The screen helper flushes the main looper and reads the fragment now in
 * container_body. The pickRow helper opens the drawer, clicks one row and checks that the drawer
 * has closed. Tests use StandIn.await or settle where an answer arrives from the server on another
 * thread.
 */
package com.sellanex.nitin.vehicleregistration;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellanex.nitin.vehicleregistration.Activities.MainActivity;
import com.sellanex.nitin.vehicleregistration.Fragments.DemoFragment;
import com.sellanex.nitin.vehicleregistration.Fragments.SupportFragment;
import com.sellanex.nitin.vehicleregistration.Fragments.TncFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standserver.StandServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * StandIn.server() clears the recorded requests, registrations, photos and down paths, so each
     * test starts with empty lists.
     */
    StandServer server;

    @Before
    public void logIn() throws Exception {
        server = StandIn.server();
        // commit() writes at once, so the identifier is already stored when setupActivity starts
        // the activity; the header test expects the same email back.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("phoneoremail", "nitin@example.com").commit();
    }

    private static Fragment screen(MainActivity activity) {
        // Runs pending fragment transactions first, so findFragmentById sees the screen most
        // recently chosen and not the one before it.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static void pickRow(MainActivity activity, int position) {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START);
        // Advances the main looper's clock by one second, so work the drawer posted with a delay
        // has run before the row is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView rows = activity.findViewById(R.id.drawer_listView);
        // The position is passed as both the row position and the row id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Choosing any row must also close the drawer.
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerSwitchesScreensAndTitles() {
        // setupActivity takes the activity through create, start and resume, so its first screen
        // is already committed.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(screen(activity) instanceof DemoFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle());

        // Row 1 brings back the same DemoFragment titled Home that the activity shows at start.
        pickRow(activity, 1);
        assertTrue(screen(activity) instanceof DemoFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle());

        pickRow(activity, 2);
        assertTrue(screen(activity) instanceof TncFragment);
        assertEquals("Terms and Conditions", activity.getSupportActionBar().getTitle());
        TextView terms = activity.findViewById(R.id.tnc_textView);
        assertTrue(terms.getText().toString().startsWith("Terms and Conditions"));

        pickRow(activity, 3);
        assertTrue(screen(activity) instanceof SupportFragment);
        assertEquals("Support", activity.getSupportActionBar().getTitle());
        assertNotNull(activity.findViewById(R.id.support_textView));
    }

    @Test
    public void drawerHeaderShowsTheLoggedInUsersProfile() throws Exception {
        // A failing server is asked again after a pause, not at once.
        server.down.add("/userdetails");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Lets the first, failing /userdetails answer come back; only one recorded request shows
        // that no retry was sent at once.
        StandIn.settle();
        assertEquals(1, server.requests.size());
        server.down.clear();
        // Advancing the clock by five seconds must reach the retry delay, and this time the server
        // answers normally.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TextView name = activity.findViewById(R.id.profile_name_textView);
        // The retried answer is handled on the main looper, so await keeps idling it until the
        // name is filled in.
        StandIn.await(() -> name.getText().length() > 0);
        assertEquals("Nitin Kumar", name.getText().toString());
        assertEquals("nitin@example.com", ((TextView) activity.findViewById(R.id.profile_email_textView)).getText().toString());
        assertEquals("9876543210", ((TextView) activity.findViewById(R.id.profile_phone_textView)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.avatar_imageView)).getDrawable());
    }

    @Test
    public void offlineMainScreenShowsSnackbarAndSendsNothing() {
        // Removes the active network before the activity is created, so its first network check
        // already fails.
        StandIn.goOffline();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals("No internet connection!", snackbar.getText().toString());
        // An empty request list shows that no call was sent at all, not even /userdetails.
        assertTrue(server.requests.isEmpty());
    }
}
