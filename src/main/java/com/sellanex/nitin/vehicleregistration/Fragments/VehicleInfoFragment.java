/*
 * Form that finishes a vehicle record. onCreateView loads the record named by the "ID" argument
 * and fills spinners from the stored states and vehicle types; picking a state reloads the city
 * spinner, the camera button captures a thumbnail, and the save button validates the form and
 * writes everything back. The states, cities and vehicleTypes lists are kept parallel to their
 * spinners, so each selected position indexes straight into its list. The host activity must
 * implement both ExecuteThread and SwitchToDemoFragment, because saving casts it to each, passes
 * over the photo bytes and switches back to DemoFragment.
 */
package com.sellanex.nitin.vehicleregistration.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.sellanex.nitin.Interface.ExecuteThread;
import com.sellanex.nitin.Interface.SwitchToDemoFragment;
import com.sellanex.nitin.genericproject.model.Cities;
import com.sellanex.nitin.genericproject.model.CitiesDao;
import com.sellanex.nitin.genericproject.model.DaoSession;
import com.sellanex.nitin.genericproject.model.States;
import com.sellanex.nitin.genericproject.model.VehicleData;
import com.sellanex.nitin.genericproject.model.VehicleType;
import com.sellanex.nitin.vehicleregistration.AppController;
import com.sellanex.nitin.vehicleregistration.R;
import com.sellanex.nitin.vehicleregistration.Utils.DateMethods;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Second step of a registration: completes the record that DemoFragment stored (argument "ID")
 * with the vehicle's state, city, area, description, type and photo and the device's values,
 * stores it and hands the photo on to be sent with every stored record.
 */
public class VehicleInfoFragment extends Fragment {

    /**
     * Request code that onActivityResult matches to tell the camera's answer apart from other
     * results.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    Typeface typeface = null;
    /**
     * The record loaded in onCreateView and changed in place on save; its id stays the same, so
     * update overwrites the stored row.
     */
    VehicleData vehicleData;
    List<States> states;
    /**
     * Starts empty and is replaced each time a state is picked, in the same order as the city
     * spinner's items.
     */
    List<Cities> cities = new ArrayList<>();
    List<VehicleType> vehicleTypes;
    /**
     * Null until a photo is taken; checkDataValidity will not let a save go ahead while it is
     * null.
     */
    byte[] imageBytes;

    Spinner stateSpinner;
    Spinner citySpinner;
    Spinner vehicleTypeSpinner;
    EditText areaEditText;
    EditText descriptionEditText;
    ImageView photoImageView;
    Button cameraButton;
    Button saveButton;

    public VehicleInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_info, container, false);
        stateSpinner = (Spinner) view.findViewById(R.id.state_spinner);
        citySpinner = (Spinner) view.findViewById(R.id.city_spinner);
        vehicleTypeSpinner = (Spinner) view.findViewById(R.id.vehicletype_spinner);
        areaEditText = (EditText) view.findViewById(R.id.area_editText);
        descriptionEditText = (EditText) view.findViewById(R.id.description_editText);
        photoImageView = (ImageView) view.findViewById(R.id.photo_imageView);
        cameraButton = (Button) view.findViewById(R.id.camera_button);
        saveButton = (Button) view.findViewById(R.id.save_button);

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        areaEditText.setTypeface(typeface);
        descriptionEditText.setTypeface(typeface);
        cameraButton.setTypeface(typeface);
        saveButton.setTypeface(typeface);

        DaoSession daoSession = AppController.getInstance().getDaoSession();
        // The caller must put the id of an already stored record under "ID"; this fragment fills
        // that record in but never creates one.
        vehicleData = daoSession.getVehicleDataDao().load(getArguments().getLong("ID"));

        // The order from loadAll sets the spinner order, and the states list keeps that same
        // order, so a spinner position maps back to its row.
        states = daoSession.getStatesDao().loadAll();
        List<String> stateNames = new ArrayList<>();
        for (States s : states) {
            stateNames.add(s.getStateName());
        }
        setSpinnerItems(stateSpinner, stateNames);
        // The cities shown are those of the picked state.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires for the first state when the spinner is first laid out, which is how
                // the city spinner gets its first items; if no states are stored it never fires
                // and cities stays empty.
                setCities(states.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Loaded the same way as the states, with vehicleTypes kept parallel to the type spinner.
        vehicleTypes = daoSession.getVehicleTypeDao().loadAll();
        List<String> vehicleTypeNames = new ArrayList<>();
        for (VehicleType v : vehicleTypes) {
            vehicleTypeNames.add(v.getVehicleType());
        }
        setSpinnerItems(vehicleTypeSpinner, vehicleTypeNames);

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output file is requested, so the camera app returns only a small thumbnail
                // bitmap, under "data" in the result extras.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSaveButton();
            }
        });
        return view;
    }

    public void setSpinnerItems(Spinner spinner, List<String> items) {
        // Each call builds a new adapter, which replaces the spinner's items entirely and resets
        // its selection to the first item.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    public void setCities(States state) {
        // Selects the cities whose StateId equals the state's id; with DatabaseTest's data, state
        // 3 yields city 5. The field is replaced before the spinner so that the two stay aligned.
        cities = AppController.getInstance().getDaoSession().getCitiesDao().queryBuilder()
                .where(CitiesDao.Properties.StateId.eq(state.getId())).list();
        List<String> cityNames = new ArrayList<>();
        for (Cities c : cities) {
            cityNames.add(c.getName());
        }
        setSpinnerItems(citySpinner, cityNames);
    }

    /**
     * Keeps the camera's thumbnail, shown and as JPEG bytes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture comes back with another result code and leaves any earlier photo and
        // imageBytes as they were.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            photoImageView.setImageBitmap(photo);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG as close to the thumbnail as possible; these bytes are
            // both stored as Base64 and handed to the activity.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            imageBytes = stream.toByteArray();
        }
    }

    /**
     * Like DemoFragment.checkDataValidity, every group is checked and each failing one shows its
     * toast.
     */
    public boolean checkDataValidity() {
        boolean proceedFurther = true;
        // A spinner has no selected item only when its list is empty, for example a state with no
        // stored cities.
        if (stateSpinner.getSelectedItem() == null || citySpinner.getSelectedItem() == null || vehicleTypeSpinner.getSelectedItem() == null) {
            proceedFurther = false;
            Toast.makeText(getActivity(), "Select State, City and Vehicle Type", Toast.LENGTH_LONG).show();
        }
        // Area and description are not trimmed, so text made only of spaces passes this check,
        // unlike the login field.
        if (areaEditText.getText().toString().equals("") || descriptionEditText.getText().toString().equals("")) {
            proceedFurther = false;
            Toast.makeText(getActivity(), "Enter Area and Vehicle Description", Toast.LENGTH_LONG).show();
        }
        if (imageBytes == null) {
            proceedFurther = false;
            Toast.makeText(getActivity(), "Take a Photo of the Vehicle", Toast.LENGTH_LONG).show();
        }
        return proceedFurther;
    }

    public void onClickSaveButton() {
        if (!checkDataValidity()) {
            return;
        }
        // Indexing by the selected position relies on cities matching the spinner's current items,
        // which setCities keeps true.
        Cities city = cities.get(citySpinner.getSelectedItemPosition());
        // The record holds ids as strings, so each Long id becomes text; for example, 3L is stored
        // as "3".
        vehicleData.setStateId(String.valueOf(states.get(stateSpinner.getSelectedItemPosition()).getId()));
        vehicleData.setCityId(String.valueOf(city.getId()));
        vehicleData.setCity(city.getName());
        vehicleData.setArea(areaEditText.getText().toString());
        vehicleData.setVehicleDescriptionType(descriptionEditText.getText().toString());
        vehicleData.setVehicleTypeId(String.valueOf(vehicleTypes.get(vehicleTypeSpinner.getSelectedItemPosition()).getId()));
        // The creation time is taken at save, not when the form opened; per DateMethodsTest it
        // reads as the ISO date, a space and hh:mm:ss.
        vehicleData.setCreatedOn(DateMethods.getCurrentDateTime());
        // Reads the value LoginActivity saved; if nothing was saved, this is null and the record
        // gets no creator or user.
        String phoneoremail = getActivity().getApplicationContext()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("phoneoremail", null);
        vehicleData.setCreatedBy(phoneoremail);
        vehicleData.setUserId(phoneoremail);
        // Must run before update so that the device fields are written in the same update.
        setDeviceValues();
        // The photo is kept on the record as Base64 text and is also handed on as raw bytes.
        vehicleData.setBlob(Base64.encodeToString(imageBytes, Base64.DEFAULT));
        // update writes over the existing row by its key, so the record's id must already be in
        // the database.
        AppController.getInstance().getDaoSession().getVehicleDataDao().update(vehicleData);

        ((ExecuteThread) getActivity()).executeThread(imageBytes);
        ((SwitchToDemoFragment) getActivity()).switchToDemoFragment();
    }

    /**
     * The device's IMEI, IP and MAC address, and its last known location for both the device's
     * and the area's coordinates.
     */
    public void setDeviceValues() {
        // The system services are fetched through the application context rather than the
        // activity.
        Context context = getActivity().getApplicationContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId requires the READ_PHONE_STATE permission.
        vehicleData.setDeviceIMEI(telephonyManager.getDeviceId());
        WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // formatIpAddress turns the int address that Wi-Fi reports into dotted text; with no Wi-Fi
        // connection the int is 0, which gives 0.0.0.0.
        vehicleData.setIpAddress(Formatter.formatIpAddress(wifiInfo.getIpAddress()));
        vehicleData.setMacAddress(wifiInfo.getMacAddress());
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider's cached fix is read and no new fix is requested, so the value can
        // be old or missing.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // With no fix, all four coordinate fields keep whatever values the record already held.
        if (location != null) {
            vehicleData.setDeviceLat(String.valueOf(location.getLatitude()));
            vehicleData.setDeviceLong(String.valueOf(location.getLongitude()));
            vehicleData.setAreaLat(String.valueOf(location.getLatitude()));
            vehicleData.setAreaLong(String.valueOf(location.getLongitude()));
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
