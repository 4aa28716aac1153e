/*
 * Shows a splash screen while it downloads reference data into the local greenDAO database, then
 * opens LoginActivity. On each resume with a connection it sends three requests. City and state
 * lists are parsed with Jackson, mapped to entities and written with insertOrReplace; vehicle type
 * names are added where no stored row has the same name. Failed requests are sent again after
 * ConnectionManager.RETRY_DELAY through the shared Handler. LoginActivity opens once both the city
 * and state handlers have run, whatever the vehicle type request does; without a connection it
 * opens at once after a toast.
 */
package com.sellanex.nitin.vehicleregistration.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sellanex.nitin.genericproject.model.CitiesDao;
import com.sellanex.nitin.genericproject.model.DaoSession;
import com.sellanex.nitin.genericproject.model.StatesDao;
import com.sellanex.nitin.genericproject.model.VehicleType;
import com.sellanex.nitin.genericproject.model.VehicleTypeDao;
import com.sellanex.nitin.vehicleregistration.AppController;
import com.sellanex.nitin.vehicleregistration.Pojo.Cities;
import com.sellanex.nitin.vehicleregistration.Pojo.States;
import com.sellanex.nitin.vehicleregistration.R;
import com.sellanex.nitin.vehicleregistration.Utils.ConnectionManager;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadingActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    @Bind(R.id.sellanex_textView)TextView sellanexTextView;
    @Bind(R.id.loading_textView)TextView loadingTextView;
    /**
     * Loaded from the assets in onCreate and applied to both text views.
     */
    Typeface font;
    ProgressWheel pw;
    /**
     * Created on the thread that constructs the activity, which on Android is the main thread, so
     * the retry runnables posted to it run there.
     */
    Handler handler=new Handler();
    /**
     * Set by the two response handlers. LoginActivity starts only when both are true, from
     * whichever handler finishes last, and only once: later responses, such as those of the
     * requests sent again on a later resume, store their rows but don't open it again.
     */
    boolean isStateProcessed=false;
    boolean isCityProcessed=false;
    /**
     * Hold the last parsed server lists; each response replaces the whole list, and the lists are
     * read only inside the handlers that fill them.
     */
    ArrayList<States> states=new ArrayList<>();
    ArrayList<Cities> cities=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);

        pw=(ProgressWheel)findViewById(R.id.progress_wheel);
        font=Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        sellanexTextView.setTypeface(font);
        loadingTextView.setTypeface(font);

    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Get all states from server
     */
    public void getAllStates(){
        String tag_json_obj = "json_obj_req";
        String url = getResources().getString(R.string.server_address) + "/getallstatedetails";

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new
                Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    // Jackson reads the body as a JSON array of States; a body that is not such an
                    // array throws an IOException into the catch. The raw cast holds because
                    // Jackson builds an ArrayList for a List target by default.
                    states = (ArrayList) new ObjectMapper().readValue(response, new TypeReference<List<States>>() {
                    });

                    // Copies each POJO into the ORM States entity, using the server StateID as the
                    // entity id.
                    ArrayList<com.sellanex.nitin.genericproject.model.States> ormStates=new ArrayList<>();
                    for(States s:states){
                        com.sellanex.nitin.genericproject.model.States tempS=new com.sellanex.nitin.genericproject.model.States();
                        tempS.setId(s.getStateID());
                        tempS.setStateCode(s.getStateCode());
                        tempS.setStateName(s.getStateName());
                        ormStates.add(tempS);
                    }

                    DaoSession daoSession=AppController.getInstance().getDaoSession();
                    StatesDao statesDao=daoSession.getStatesDao();
                    for (com.sellanex.nitin.genericproject.model.States s:ormStates){
                        // insertOrReplace writes each row by its id, so a reload after a later
                        // resume overwrites existing states rather than adding copies. States the
                        // server no longer sends are left in place.
                        statesDao.insertOrReplace(s);
                    }

                    // A list that fails to parse reaches this line too, through the catch below,
                    // with no rows.
                    isStateProcessed=true;

                    // Once finish() has run, isFinishing() returns true, and that stops later
                    // responses, including retries still queued, from starting LoginActivity
                    // again.
                    if(isCityProcessed && isStateProcessed && !isFinishing()){
                        Intent intent=new Intent(LoadingActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Counts as processed with nothing stored, so login opens with what an
                    // earlier run stored, as offline.
                    onResponse("[]");
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error re-sends the same request after RETRY_DELAY, with no count.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAllStates();
                    }
                }, ConnectionManager.RETRY_DELAY);
            }
        }) {};


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

    }
    /**
     * Same flow as getAllStates, applied to the city list. It parses the body, maps each city to a
     * Cities entity keyed by CityId and writes it with insertOrReplace. It then sets
     * isCityProcessed and starts login if the states have also been processed.
     */
    public void getAllCities(){
        String tag_json_obj = "json_obj_req";
        String url = getResources().getString(R.string.server_address) + "/getallcitydetails";

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new
                Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    cities = (ArrayList) new ObjectMapper().readValue(response, new TypeReference<List<Cities>>() {
                    });

                    ArrayList<com.sellanex.nitin.genericproject.model.Cities> ormCities=new ArrayList<>();
                    for(Cities c:cities){
                        com.sellanex.nitin.genericproject.model.Cities tempC=new com.sellanex.nitin.genericproject.model.Cities();
                        // Besides id, code and name, each city keeps isActive and its stateId
                        // exactly as the server sent them; inactive cities are stored too, not
                        // filtered out.
                        tempC.setId(c.getCityId());
                        tempC.setCityCode(c.getCityCode());
                        tempC.setIsActive(c.isActive());
                        tempC.setName(c.getName());
                        tempC.setStateId(c.getStateId());
                        ormCities.add(tempC);
                    }

                    DaoSession daoSession=AppController.getInstance().getDaoSession();
                    CitiesDao citiesDao=daoSession.getCitiesDao();
                    for (com.sellanex.nitin.genericproject.model.Cities c:ormCities){
                        citiesDao.insertOrReplace(c);
                    }

                    // Set even when the server sends an empty list, so an empty city response
                    // still lets login open.
                    isCityProcessed=true;

                    if(isCityProcessed && isStateProcessed && !isFinishing()){
                        Intent intent=new Intent(LoadingActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Counts as processed with nothing stored, so login opens with what an
                    // earlier run stored, as offline.
                    onResponse("[]");
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Retries without limit at RETRY_DELAY, like the states request. isCityProcessed
                // stays false meanwhile, so login waits for a city response.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAllCities();
                    }
                }, ConnectionManager.RETRY_DELAY);
            }
        }) {};


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

    }

    /**
     * Linear scan that returns true at the first stored type whose name equals v exactly. The
     * comparison is case-sensitive, so "Car" and "car" count as different, and an empty list gives
     * false.
     */
    public boolean isContainVehicle(List<VehicleType> l,String v){
        boolean isContain=false;
        for(VehicleType vehicleType:l){
            if(vehicleType.getVehicleType().equals(
                    v
            )){
                isContain=true;
                break;
            }
        }

        return isContain;
    }
    //Gets All vehicle types
    public void getVehicleType(){
        String tag_json_obj = "json_obj_req";
        String url=getResources().getString(R.string.server_address)+"/getvehicletype";

        // Sent as POST, unlike the other two requests, with the empty map from getParams below as
        // its parameters.
        StringRequest stringRequest=new StringRequest(Request.Method.POST,url, new
                Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                ObjectMapper mapper =new ObjectMapper();
                try {
                    // Read as a raw List of Strings. A body that is not a JSON array lands in the
                    // catch, which only logs, so no retry follows and the stored vehicle types
                    // stay as they are.
                    List<String> vehicleTypeList=mapper.readValue(response,List.class);


                    DaoSession daoSession=AppController.getInstance().getDaoSession();
                    VehicleTypeDao vehicleTypeDao=daoSession.getVehicleTypeDao();
                    // Loaded once before the loop and not updated as names are inserted. A name
                    // repeated within one response therefore passes the check each time: with
                    // [Car] stored and a response of [Car, Bus, Bus], insertOrReplace is called
                    // for both Bus entries.
                    List<VehicleType> v=vehicleTypeDao.loadAll();

                    for(String s:vehicleTypeList){
                        if(!isContainVehicle(v,s)){
                            // The id stays null, and stored types missing from the response are
                            // never removed; this step only adds.
                            VehicleType vehicleType=new VehicleType();
                            vehicleType.setVehicleType(s);
                            vehicleTypeDao.insertOrReplace(vehicleType);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // This request sets no flag, so its failures never hold back LoginActivity, which
                // may open while these retries continue.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getVehicleType();
                    }
                }, ConnectionManager.RETRY_DELAY);
                VolleyLog.d("df","Error: " + error.getMessage());
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(stringRequest, tag_json_obj);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flashes the title for three seconds on each resume; it runs alongside the requests and
        // does not delay them.
        YoYo.with(Techniques.Flash)
                .duration(3000)
                .playOn(sellanexTextView);
        pw.setVisibility(View.VISIBLE);
        loadingTextView.setVisibility(View.VISIBLE);
        // Connectivity is checked once, before sending; a connection lost afterwards is handled by
        // the error listeners' retries.
        if(ConnectionManager.isInternetConnected(this)) {
            getAllCities();
            getAllStates();
            getVehicleType();
        }
        else{
            // Skips all three requests, so the screens after login see only rows saved by earlier
            // online runs.
            Toast.makeText(LoadingActivity.this,"No Internet, App will work in offline mode",Toast.LENGTH_LONG).show();

            Intent intent=new Intent(LoadingActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
