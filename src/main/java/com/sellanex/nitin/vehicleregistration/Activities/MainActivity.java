/*
 * Sets up the toolbar, the navigation drawer and the fragment shown in container_body, and asks
 * the server for the user's profile so the drawer can show it. When a fragment passes in a photo
 * through executeThread, a PosterThread walks every stored vehicle record and deletes the
 * incomplete ones. For each complete record it uploads the photo with a blocking multipart POST
 * run in an AsyncTask, and only then posts the record as JSON with Volley. The record is deleted
 * locally when the server answers true. postingIds is shared by all poster threads and the Volley
 * callbacks, so a record is never sent twice at once. Failed Volley requests are queued again on
 * handler after ConnectionManager.RETRY_DELAY.
 */
package com.sellanex.nitin.vehicleregistration.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sellanex.nitin.Interface.DataPoster;
import com.sellanex.nitin.Interface.ExecuteThread;
import com.sellanex.nitin.Interface.FragmentChange;
import com.sellanex.nitin.Interface.SwitchToDemoFragment;
import com.sellanex.nitin.genericproject.model.DaoSession;
import com.sellanex.nitin.genericproject.model.VehicleData;
import com.sellanex.nitin.genericproject.model.VehicleDataDao;
import com.sellanex.nitin.vehicleregistration.AppController;
import com.sellanex.nitin.vehicleregistration.Fragments.DemoFragment;
import com.sellanex.nitin.vehicleregistration.Fragments.SupportFragment;
import com.sellanex.nitin.vehicleregistration.Fragments.TncFragment;
import com.sellanex.nitin.vehicleregistration.Fragments.VehicleInfoFragment;
import com.sellanex.nitin.vehicleregistration.Pojo.UserProfileStandVehicleRegistration;
import com.sellanex.nitin.vehicleregistration.R;
import com.sellanex.nitin.vehicleregistration.Utils.ConnectionManager;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener, DemoFragment.OnFragmentInteractionListener, VehicleInfoFragment.OnFragmentInteractionListener, FragmentChange, ExecuteThread, SwitchToDemoFragment {
    private static String TAG = MainActivity.class.getSimpleName();
    String mResponse = null;
    /**
     * Set by each uploadImageOnServerWithName task on its background thread to the body of its
     * upload answer, which the task then copies into its own res.
     */
    String mResponse1 = null;
    String mResponse2 = null;
    /**
     * Created in onCreate on the main thread, so the delayed retries that getUserProfile and
     * postVehicleData post on it run on that thread.
     */
    Handler handler;
    /** Ids of the stored records whose photo and data are on their way to the server. */
    static final Set<Long> postingIds = Collections.synchronizedSet(new HashSet<Long>());

    /**
     * Filled by ButterKnife.bind through MainActivity$$ViewBinder; both snackbars use it as their
     * anchor.
     */
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    Button logoutButton;
    /*
        Url to request server to upload image, from the setting image_upload_address
     */
    String ImageUpload_URL;
    Typeface font;

    /**
     * Read from the MyPref preferences in onCreate, and null when that key was never stored; it is
     * sent as the username field of the profile request.
     */
    String phoneoremail;


    ViewPager mPager;
    ViewGroup dataLayout;


    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;

    TextView email;
    TextView phone;
    TextView name;
    ImageView avatar;
    TextView userName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_main);
        // Has to be set before any upload starts, because doUploadImage posts every photo to this
        // address.
        ImageUpload_URL = getString(R.string.image_upload_address);


        // Binding happens here so coordinatorLayout is already set when the offline snackbar below
        // needs it as its anchor.
        ButterKnife.bind(this);

        handler=new Handler();

        // Get Shared Preferences
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE);
             phoneoremail = sharedPreferences
                .getString("phoneoremail", null);

        // The profile is requested only when a connection is reported; offline, only the snackbar
        // is shown and no request is sent.
        if (ConnectionManager.isInternetConnected(this)) {


            getUserProfile(phoneoremail);

        } else {

            // Show Snack Bar, No Internet Connection

            final Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

            // Changing action button text color
            snackbar.setActionTextColor(Color.BLUE);

            // Changing message text color
            View sbView = snackbar.getView();
            // Gets the snackbar's own message view by the design library id so its colour can be
            // changed.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.GREEN);

            snackbar.show();

        }



        // Get Shared Preferences
        SharedPreferences sharedPrefs = getApplicationContext()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE);
         sharedPrefs
                .getString("phone", null);



        ButterKnife.bind(this);
        // Loaded from the app's assets and applied only to the toolbar title further down.
        font=Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");





        mToolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is not null here because setSupportActionBar has just installed
        // mToolbar as the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // setUp connects the drawer fragment to the DrawerLayout and the toolbar, and the listener
        // then sends each drawer tap to onDrawerItemSelected and on to displayView.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);

        // display the first navigation drawer view on app launch
        displayView(0);

        // Gives the first TextView child of the toolbar the OpenSans font; this runs after
        // displayView(0) has set the home title.
        TextView textViewAppbarTitle = getActionBarTextView(mToolbar);
        textViewAppbarTitle.setTypeface(font);


    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        // The item id is read, but every selection is passed on to the default handling unchanged.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {

        displayView(position);

    }

    /**
     * Maps a drawer position to a fragment and a title: 0 is DemoFragment, 2 is the terms screen
     * and 3 is support. Any other position, such as 1, leaves fragment null, so neither the
     * container nor the title changes. Example: position 3 replaces container_body with a new
     * SupportFragment and sets the title to Support.
     */
    private void displayView(int position) {
        android.support.v4.app.Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                fragment = new DemoFragment();
                title = getString(R.string.title_home);
                break;

            case 2:
                fragment = new TncFragment();
                title = "Terms and Conditions";
                break;
            case 3:
                fragment = new SupportFragment();
                title = "Support";
                break;


            default:
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentChange = fragmentManager.beginTransaction();
            // Every screen uses the same container and the same tag ABC, and nothing goes on the
            // back stack, so each replace discards the fragment that was shown before.
            fragmentChange.replace(R.id.container_body, fragment,"ABC");
            fragmentChange.commit();


            // set the toolbar title
            getSupportActionBar().setTitle(title);


        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    @Override
    public void projectVehicleInfoFragment(long id) {
        // Puts the record id in the arguments under the key ID, then replaces container_body with
        // this fragment; the toolbar title stays as it was.
        VehicleInfoFragment vehicleInfoFragment = new VehicleInfoFragment();
        Bundle b = new Bundle();
        b.putLong("ID", id);
        vehicleInfoFragment.setArguments(b);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentChange = fragmentManager.beginTransaction();
        fragmentChange.replace(R.id.container_body, vehicleInfoFragment,"ABC");
        fragmentChange.commit();

    }

    // Returns the first TextView child of the toolbar, which holds the title
    private TextView getActionBarTextView(Toolbar toolbar) {

        TextView titleTextView = null;

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                titleTextView = (TextView) child;
                break;
            }
        }
        // Null when no child of the toolbar is a TextView.
        return titleTextView;


    }



    @Override
    public void onBackPressed() {

        // Sends the whole task to the background instead of finishing, so Back never closes this
        // activity or steps back through fragments.
        moveTaskToBack(true);

    }


    @Override
    public void executeThread(byte[] imageBlob) {
        if (ConnectionManager.isInternetConnected(this)) {
            PosterThread posterThread=new PosterThread(imageBlob);
            posterThread.start();
        }
        else {
            // Show Snack Bar, No Internet Connection
            final Snackbar snackbar2 = Snackbar
                    .make(coordinatorLayout, "No internet, Data Saved Locally", Snackbar.LENGTH_LONG)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

            // Changing action button text color
            snackbar2.setActionTextColor(Color.BLUE);

            // Changing message text color
            View sbView = snackbar2.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.GREEN);

            snackbar2.show();}


    }

    @Override
    public void switchToDemoFragment() {
        // Puts a fresh DemoFragment into container_body; unlike displayView(0), this leaves the
        // toolbar title unchanged.
        DemoFragment demoFragment=new DemoFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentChange = fragmentManager.beginTransaction();
        fragmentChange.replace(R.id.container_body, demoFragment,"ABC");
        fragmentChange.commit();

    }

    /*
        Inner Class
         This class is called from DemoFragment to Post Data on server
         All Data is added to DB
    */
    class PosterThread extends Thread implements DataPoster {
        /**
         * Photo of the record just saved; pushImageToServer compares each stored blob against its
         * Base64 form.
         */
        byte[] imageBlob;

        public PosterThread(byte[] imageBlob) {
            this.imageBlob = imageBlob;
        }

        @Override
        public void run() {
            // Runs off the main thread, which postData needs, because pushImageToServer blocks
            // until each upload has finished.
            postData();

        }

        @Override
        public void postData() {

            try
            {

                DaoSession daoSession = AppController.getInstance().getDaoSession();
                VehicleDataDao vehicleDataDao = daoSession.getVehicleDataDao();
                // The whole table is loaded at once, and the loop works on this snapshot, so a
                // record saved while it runs waits for the next pass.
                List<VehicleData> vData = vehicleDataDao.loadAll();
                Log.e("postdat", "called");
                // Every stored record is sent, not only the newest one, so records left from
                // earlier offline or failed runs go out on this pass too; a record still on its
                // way from an earlier pass is skipped.
                for(VehicleData v: vData){
                    // A record missing any required field can never be sent, so it is deleted from
                    // the database instead of being kept.
                    if(checkValidity(v)) {
                        // pushImageToServer waits for the upload, so only a record whose photo
                        // reached the server is posted; else it stays for the next pass.
                        if(postingIds.add(v.getId())) {
                            // A failed upload releases the id at once so a later pass can try
                            // again; after a successful upload the id stays claimed until
                            // postVehicleData gets an answer.
                            if(pushImageToServer(v))
                            pushToServer(v);
                            else
                            postingIds.remove(v.getId());
                        }
                    } else {
                        vehicleDataDao.delete(v);
                    }
                }
            }
            catch (Exception e)
            {
                // An exception from the database or the loop ends this pass, and records the loop
                // had not reached yet stay stored for the next executeThread call.
                e.printStackTrace();
            }
        }

        @Override
        public Boolean checkValidity(VehicleData vehicleData) {
            // True only when all 18 fields below are non-null and non-empty; the photo blob is not
            // checked here. Example: a record with every field set except an empty AreaLat gives
            // false, and postData deletes it.
            if (checkNullabilityOfString(vehicleData.getVehicleNo()) && checkNullabilityOfString(vehicleData.getFleetName()) && checkNullabilityOfString(vehicleData.getContactNumber())
                    && checkNullabilityOfString(vehicleData.getStateId()) && checkNullabilityOfString(vehicleData.getCityId()) && checkNullabilityOfString(vehicleData.getCreatedOn())
                    && checkNullabilityOfString(vehicleData.getArea()) && checkNullabilityOfString(vehicleData.getCreatedBy()) && checkNullabilityOfString(vehicleData.getIpAddress())
                    && checkNullabilityOfString(vehicleData.getMacAddress()) && checkNullabilityOfString(vehicleData.getVehicleDescriptionType()) && checkNullabilityOfString(vehicleData.getVehicleTypeId())
                    && checkNullabilityOfString(vehicleData.getAreaLat()) && checkNullabilityOfString(vehicleData.getAreaLong()) && checkNullabilityOfString(vehicleData.getDeviceLat())
                    && checkNullabilityOfString(vehicleData.getDeviceLong()) && checkNullabilityOfString(vehicleData.getDeviceIMEI()) && checkNullabilityOfString(vehicleData.getUserId())) {
                return true;
            } else {
                return false;
            }
        }

        public Boolean checkNullabilityOfString(String s) {
            // Whitespace counts as content: a single space passes, and only null and the empty
            // string fail.
            return s != null && !s.equals("");
        }

        @Override
        public void pushToServer(VehicleData vehicleData) {
            // Only queues the request; the result is handled later in the Volley callbacks of
            // postVehicleData, which run on the main thread.
            postVehicleData(vehicleData);
        }

        public void postVehicleData(final VehicleData vehicleData) {

            // Tag used to cancel the request
            String tag_json_obj = "json_obj_req";
            // Each call, retries included, builds a new request to this endpoint.
            String url = getResources().getString(R.string.server_address) + "/standvehicleregisterationposterv2";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // The id is freed on any answer, so a record the server refused is picked up
                    // by the next postData pass.
                    postingIds.remove(vehicleData.getId());
                    // Only the exact body true counts as success; any other body, such as True or
                    // a JSON object, is logged and the record stays in the database.
                    if (response.equals("true")) {
                        deleteFromLocalDatabase(vehicleData);
                    } else {
                        Log.e("Resp f postVehicleData", response);
                    }
                }
            }, new Response.ErrorListener() {

                // The id is not released here, so while retries continue no postData pass sends
                // this record again.
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Any network or server error queues the same record again after RETRY_DELAY,
                    // with no count, until a response arrives.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            postVehicleData(vehicleData);
                        }
                    }, ConnectionManager.RETRY_DELAY);
                    Log.d("VOLLEY", "" + error);
                    VolleyLog.d("df", "Error: " + error.getMessage());
                }

            }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    // The whole record goes as one form field named JSON, which Jackson writes
                    // when Volley builds the body; if that fails, the field is sent as an empty
                    // string.
                    Map<String, String> params = new HashMap<>();

                    String json = "";

                    try {
                        json = new ObjectMapper().writeValueAsString(vehicleData);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                    params.put("JSON", json);



                    return params;
                }
            };

// Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

        }

        @Override
        public void deleteFromLocalDatabase(VehicleData vehicleData) {
            // Called from the Volley success callback, so the delete runs on the main thread and
            // removes the record's row through its DAO.
            DaoSession daoSession = AppController.getInstance().getDaoSession();
            VehicleDataDao vehicleDataDao = daoSession.getVehicleDataDao();
            vehicleDataDao.delete(vehicleData);
        }

        @Override
        public Boolean pushImageToServer(VehicleData vehicleData) {
            Boolean uploaded = false;
            try {
                // The blob handed to this thread is the photo of the record just saved, whose
                // stored blob is its Base64; every other record uploads its own stored blob.
                if (imageBlob != null && Base64.encodeToString(imageBlob, Base64.DEFAULT).equals(vehicleData.getBlob())) {
                    String fileName = vehicleData.getVehicleNo() + ".jpg";
                    uploaded = new uploadImageOnServerWithName(imageBlob, fileName).execute().get();
                } else {
                    String fileName = vehicleData.getVehicleNo() + ".jpg";
                    // Decodes with the same DEFAULT flags that the comparison above encodes with;
                    // a blob that is not valid Base64 raises IllegalArgumentException, which is
                    // caught below and leaves uploaded false.
                    uploaded = new uploadImageOnServerWithName(Base64.decode(vehicleData.getBlob(), Base64.DEFAULT), fileName).execute().get();
                }
            } catch (NullPointerException | InterruptedException | ExecutionException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            return uploaded;
        }
    }

/**
 * Runs one blocking upload on the AsyncTask background thread and reports whether a non-empty
 * answer came back; as an inner class it reaches doUploadImage and the activity's fields.
 */
class uploadImageOnServerWithName extends AsyncTask<Void, Void, Boolean> {
    /*
        mentioned imagebytes is the image which is to be uploaded.
        uname is the filename of the image.
     */
    final byte[] imageBytes;
    final String uname;

    /**
     * Stays null unless this task received a non-empty answer; doInBackground returns whether it
     * was set.
     */
    String res = null;

    uploadImageOnServerWithName(byte[] imageBytes, String uname) {
        this.imageBytes = imageBytes;
        this.uname = uname;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {


            // doUploadImage catches its own exceptions and returns null, so a task without an
            // answer reports false.
            mResponse1 = doUploadImage(MainActivity.this, imageBytes, uname);
            // Example: a 200 answer with the body ok sets res and the task returns true; a 500
            // answer makes doUploadImage return null, and an empty body is treated the same way,
            // so both give false.
            if(!TextUtils.isEmpty(mResponse1)) {
                this.res = mResponse1;
            }

        } catch (Exception e) {
            return false;
        }
        return res != null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The result is read by pushImageToServer through get(), not here.
        super.onPostExecute(result);
    }

}

    /**
     * Blocking multipart POST of the bytes as part "files" with file name uname, so it must run
     * off the main thread. Returns the response body of a 200 answer, else null.
     */
    public String doUploadImage(Context context, byte[] imageBytes, String uname) {

        // Stays null unless the status is exactly 200, so an answer of 201 or 204 also counts as a
        // failed upload.
        String responseFromServer = null;

        try {
            // A new client is created for every upload.
            HttpClient httpclient = new DefaultHttpClient();

            // the URL where the file will be posted
            HttpPost httppost = new HttpPost(ImageUpload_URL);

            // initialize the MultiPartEntity
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            // set the file name you use the server
            entity.addPart("files", new ByteArrayBody(imageBytes, uname));


            // set the entity to the httppost object

            httppost.setEntity(entity);

            // method - execute for response getting
            HttpResponse response = httpclient.execute(httppost);

            // Get Response
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            responseFromServer = EntityUtils.toString(response.getEntity());

            Log.e("TEST", "doLogin Response:"+ responseFromServer);
            httpclient.getConnectionManager().shutdown();

        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  responseFromServer;
    }

    /**
     * Posts the username to userdetails and, when the answer parses, hands the profile to the
     * drawer fragment so it can show the picture; onCreate calls this only when a connection is
     * reported.
     */
    public void getUserProfile(final String phoneoremail)
    {
        // Tag used to cancel the request
        String tag_json_obj = "json_obj_req";
        String url = getResources().getString(R.string.server_address) + "/userdetails";

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("VOLLEY", response);

                if(response != null) {
                    try {

                        // Jackson maps the body onto the profile class; a body that does not match
                        // throws a subtype of IOException, which is only logged, so the drawer is
                        // not updated.
                        UserProfileStandVehicleRegistration userProfileData = new ObjectMapper().readValue(response, UserProfileStandVehicleRegistration.class);
                        if( userProfileData != null) {

                            // The drawer fragment is looked up again when the answer arrives and
                            // is then passed the parsed profile.
                            FragmentDrawer fragmentDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
                            fragmentDrawer.populateProfilePic(userProfileData);

                        }
                    }  catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On any error the profile request is sent again after RETRY_DELAY with the same
                // username, with no limit on attempts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUserProfile(phoneoremail);
                    }
                }, ConnectionManager.RETRY_DELAY);
                Log.d("VOLLEY", ""+error);
                VolleyLog.d("df", "Error: " + error.getMessage());

            }

        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", phoneoremail);
                return params;
            }

        };

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

    }


}
