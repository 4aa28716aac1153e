/*
 * Collects a vehicle number and owner details, asks a server whether that number is already
 * registered, and if not saves a new record locally. onCreateView binds the views, applies the
 * font loaded in onCreate, and fills the state-code spinner from the local States table and the
 * title spinner from a fixed list. The proceed button leads to isVehicleRegistered, which posts
 * the vehicle number. Any reply other than "true" is validated, stored as VehicleData, and its row
 * id goes to the host activity through FragmentChange. Failed requests are sent again after a
 * delay through the shared handler, but only while the fragment is still attached.
 */
package com.sellanex.nitin.vehicleregistration.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sellanex.nitin.Interface.FragmentChange;
import com.sellanex.nitin.genericproject.model.DaoSession;
import com.sellanex.nitin.genericproject.model.States;
import com.sellanex.nitin.genericproject.model.StatesDao;
import com.sellanex.nitin.genericproject.model.VehicleData;
import com.sellanex.nitin.genericproject.model.VehicleDataDao;
import com.sellanex.nitin.vehicleregistration.AppController;
import com.sellanex.nitin.vehicleregistration.R;
import com.sellanex.nitin.vehicleregistration.Utils.ConnectionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    /**
     * Loaded in onCreate, which runs before onCreateView, so every setTypeface call there receives
     * the loaded font.
     */
    Typeface typeface = null;
    /**
     * A no-argument Handler is tied to the looper of the thread that creates the fragment, and the
     * delayed retries run on that thread.
     */
    Handler handler = new Handler();

    /**
     * This and the following view fields are filled by ButterKnife.bind in onCreateView and are
     * null before that call.
     */
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @Bind(R.id.statecode_spinner)
    Spinner stateCodeSpinner;

    @Bind(R.id.first_editText)
    EditText firstText;

    @Bind(R.id.second_editText)
    EditText secondText;

    @Bind(R.id.third_editText)
    EditText thirdText;

    @Bind(R.id.title_textView)
    TextView titleTextView;

    @Bind(R.id.title_spinner)
    Spinner titleSpinner;

    @Bind(R.id.firstname_editText)
    EditText firstNameEditText;

    @Bind(R.id.firstname_textView)
    TextView firstNameTextView;

    @Bind(R.id.middlename_textView)
    TextView middleNameTextView;

    @Bind(R.id.middlename_editText)
    EditText middleNameEditText;


    @Bind(R.id.lastname_editText)
    EditText lastNameEditText;

    @Bind(R.id.lastname_textView)
    TextView lastNameTextView;

    @Bind(R.id.phone_textView)
    TextView phoneTextView;

    @Bind(R.id.phone_editText)
    EditText phoneEditText;

    @Bind(R.id.proceed_button)
    Button proceed;

    @Bind(R.id.owner_details_textView)
    TextView ownerDetailsTextView;


    public DemoFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored, and the fragment gets an empty argument bundle.
     */
    public static DemoFragment newInstance(String param1, String param2) {
        DemoFragment fragment = new DemoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when the state spinner has no selection. For example, an empty States table
     * leaves the spinner without items.
     */
    @OnClick(R.id.proceed_button)
    public void onClickProceedButton() {
        if(stateCodeSpinner.getSelectedItem()!=null) {
            if (ConnectionManager.isInternetConnected(getActivity())) {
                isVehicleRegistered();
            } else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(Color.BLUE);
                View snackbarView = snackbar.getView();
                // The snackbar's message view is found by its id so its text colour can be
                // changed.
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.GREEN);
                snackbar.show();
            }
        }
    }

    /**
     * Sends the check asynchronously and returns at once. The decision about saving happens later,
     * in onResponse, on Volley's delivery thread.
     */
    public void isVehicleRegistered(){
        String tag_json_obj = "json_obj_req";

        String url = getResources().getString(R.string.server_address)+"/getvechiclenoexist";
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("VOLLEY", response);
                    if (response == null) {
                        ProgressBar mProgressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleSmall);
                    } else if (response.equals("true")) {
                        Toast.makeText(getActivity(),"This vehicle is already registered",Toast.LENGTH_SHORT).show();
                    } else {
                        // Input is validated only after the server has answered, so an invalid
                        // form still costs one request.
                        if (checkDataValidity()) {
                            DaoSession daoSession = AppController.getInstance().getDaoSession();

                            VehicleData vdata=new VehicleData();
                            // The parts are joined without separators. State "MH" with "12", "AB"
                            // and "1234" gives "MH12AB1234", the same string getParams sent to the
                            // server.
                            vdata.setVehicleNo(stateCodeSpinner.getSelectedItem().toString()+firstText.getText().toString()+secondText.getText().toString()+thirdText.getText().toString());
                            // Parts are joined with single spaces, so an empty middle name leaves
                            // a double space, as in "Mr A  B".
                            vdata.setFleetName(titleSpinner.getSelectedItem().toString()+" "+firstNameEditText.getText().toString()+" "+middleNameEditText.getText().toString()+" "+lastNameEditText.getText().toString());
                            vdata.setContactNumber(phoneEditText.getText().toString());

                            VehicleDataDao vdataDao=daoSession.getVehicleDataDao();
                            // insertOrReplace returns the row id, and that id tells the host which
                            // record to show next.
                            long ID=vdataDao.insertOrReplace(vdata);
                            // The host activity must implement FragmentChange, otherwise this cast
                            // throws ClassCastException.
                            FragmentChange fragmentChange = (FragmentChange) getActivity();
                            fragmentChange.projectVehicleInfoFragment(ID);
                        }
                    }

                } catch (NullPointerException e) {
                    // A NullPointerException anywhere in the handling is only printed, so that
                    // response is dropped without a message to the user.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            // Each failure schedules one resend, so the request repeats every RETRY_DELAY as long
            // as the server keeps failing and the fragment stays attached.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Sent again after RETRY_DELAY, and only while this screen is still shown: a
                // detached fragment has no resources to build the request from.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) isVehicleRegistered();
                    }
                }, ConnectionManager.RETRY_DELAY);
                Log.d("VOLLEY", ""+error);
                VolleyLog.d("df", "Error: " + error.getMessage());
            }
        }) {

            /**
             * Form parameters sent with the request
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Read when Volley builds the request body, so it reflects the fields at send time
                // rather than at the click. It uses the same formula as the stored vehicle number.
                String vehicle = stateCodeSpinner.getSelectedItem().toString() + firstText.getText().toString() + secondText.getText().toString() + thirdText.getText().toString();
                params.put("vehicleno", vehicle);
                return params;
            }



        };
        // getStatecode sends its request under the same tag string.
        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);
    }

    /**
     * Runs all three checks without stopping at the first failure, so up to three toasts can
     * appear. It returns false if any check fails. Only the title and first name are required; the
     * middle and last names may be empty.
     */
    public boolean checkDataValidity(){
        boolean proceedFurther=true;
        if(firstText.getText()==null || firstText.getText().toString().equals("")|| secondText.getText()==null || secondText.getText().toString().equals("") || thirdText.getText()==null || thirdText.getText().toString().equals("") || stateCodeSpinner.getSelectedItem()==null){
            proceedFurther=false;
            Toast.makeText(getActivity(),"Enter Valid VehicleNo",Toast.LENGTH_LONG).show();
        }
        if(titleSpinner.getSelectedItem()==null || firstNameEditText.getText().toString().equals("")){
            proceedFurther=false;
            Toast.makeText(getActivity(),"Enter Proper Name",Toast.LENGTH_LONG).show();
        }
        // The phone passes only at exactly 10 characters, so "98765" fails and an empty field
        // fails as well.
        if(phoneEditText.getText().toString().equals("") || phoneEditText.getText().toString().length()!=10){
            proceedFurther=false;
            Toast.makeText(getActivity(),"Enter Proper Phone Number",Toast.LENGTH_LONG).show();
        }
        return proceedFurther;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per fragment instance from the app's assets folder.
        typeface=Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demo, container, false);
        // Must come before the setTypeface calls below, because it is what fills the view fields.
        ButterKnife.bind(this, view);
        firstText.setTypeface(typeface);
        secondText.setTypeface(typeface);
        thirdText.setTypeface(typeface);
        titleTextView.setTypeface(typeface);
        firstNameTextView.setTypeface(typeface);
        firstNameEditText.setTypeface(typeface);
        middleNameTextView.setTypeface(typeface);
        middleNameEditText.setTypeface(typeface);
        lastNameTextView.setTypeface(typeface);
        lastNameEditText.setTypeface(typeface);
        phoneTextView.setTypeface(typeface);
        phoneEditText.setTypeface(typeface);
        proceed.setTypeface(typeface);
        ownerDetailsTextView.setTypeface(typeface);
        // Reads the local database synchronously while the view is being built.
        setStateCode();
        // Warns at creation when offline. onClickProceedButton checks the connection again before
        // sending.
        if (!ConnectionManager.isInternetConnected(getActivity())) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            snackbar.setActionTextColor(Color.BLUE);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.GREEN);
            snackbar.show();
        }

        initializeTitleSpinner();
        return view;
    }


    public void onButtonPressed(Uri uri) {
    }


    /**
     * A Spinner with items selects position 0 by default, so after this the null-title check in
     * checkDataValidity passes unless the adapter is replaced.
     */
    public void initializeTitleSpinner(){
        List<String> categories = new ArrayList<String>();
        categories.add("Mr");
        categories.add("Mrs.");
        categories.add("Kr.");
        categories.add("Smt.");
        categories.add("Kr..");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        titleSpinner.setAdapter(dataAdapter);
    }


    /**
     * Lists the codes of all rows in States, in the order loadAll returns them. An empty table
     * gives an empty spinner, which makes the proceed button do nothing.
     */
    public void setStateCode(){
        List<String> stateCodes=new ArrayList<>();
        DaoSession daoSession = AppController.getInstance().getDaoSession();
        StatesDao statesDao=daoSession.getStatesDao();
        List<States> states=statesDao.loadAll();
        for(States s:states){
            stateCodes.add(s.getStateCode());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stateCodes);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        stateCodeSpinner.setAdapter(dataAdapter);
    }

    /**
     * Fetches the state codes from the server instead of the local table, then replaces the
     * spinner adapter with the returned list.
     */
    public void getStatecode(){
        String tag_json_obj = "json_obj_req";
        String url = getResources().getString(R.string.server_address)+"/getstatecode";
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A screen left before the answer has no activity left to build the adapter.
                if (!isAdded()) return;
                ObjectMapper mapper=new ObjectMapper();
                List<String> codeList= null;
                try {
                    // Jackson reads a JSON array into a raw List. ["MH","DL"] becomes two strings.
                    // Malformed JSON throws IOException, which is caught below and leaves the
                    // spinner unchanged.
                    codeList = mapper.readValue(response, List.class);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, codeList);
                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner
                    stateCodeSpinner.setAdapter(dataAdapter);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Same retry scheme as in isVehicleRegistered: one resend per failure, and only
                // while the fragment is attached.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) getStatecode();
                    }
                }, ConnectionManager.RETRY_DELAY);
                VolleyLog.d("df", "Error: " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(strReq,tag_json_obj);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
