/*
 * Shows the device's current position on a map and lets the user register it with the server.
 * onCreate starts fused location updates if a location permission is already granted. Each update
 * stores the first non-null Location in currentLocation and asks the map fragment to redraw
 * through callback, which draws a 40 m circle and a marker there. The save menu item opens a
 * confirmation dialog that leads to registerLocation, which posts the stored coordinates. A true
 * Result sets PREF_REGISTER_LOCATION, so later confirmations use the update wording, and onDestroy
 * unregisters the location callback.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.LanguageKey;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Act_RegisterLocation extends BaseActivity implements LanguageKey {

    FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Latest fix delivered by locationCallback. It stays null until the first result arrives, and
     * registerLocation checks for that before posting.
     */
    Location currentLocation;
    /**
     * Kept so that onDestroy can unregister this same instance. It is set back to null once
     * removed.
     */
    LocationCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maps_activity);
        try {
            setActionBar(true);
            initView();
            fetchLocation();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void fetchLocation() {
        // Continues when either fine or coarse permission is granted. With neither, no permission
        // is requested and no updates start, so currentLocation stays null and saving shows the
        // location-not-found toast.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationRequest request = LocationRequest.create();
        // Updates come about every 60 seconds, or as often as every 5 seconds when fixes are
        // available sooner. Each update redraws the map.
        request.setInterval(60 * 1000);
        request.setFastestInterval(5000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) return;
                // Only the first non-null location in a batch is used; the break skips the rest.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        currentLocation = location;
                        Log.e("TAG", "LatLng:==>" + currentLocation.getLatitude() + "==" + currentLocation.getLongitude());
                        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                        if (supportMapFragment != null) {
                            // callback reads currentLocation, so the assignment above must come
                            // before this call.
                            supportMapFragment.getMapAsync(callback);
                        }
                        break;
                    }
                }
            }
        };
        // A null Looper makes the callbacks run on the calling thread, which is the main thread
        // here because this is called from onCreate.
        LocationServices.getFusedLocationProviderClient(getApplicationContext())
                .requestLocationUpdates(request, locationCallback, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After starting the save flow it still returns the superclass result, so the base class
        // also sees the item.
        if (item.getItemId() == R.id.action_save) {
            submitLocation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar Up arrow act like the back button.
        onBackPressed();
        return true;
    }

    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(GoogleMap googleMap) {

            LatLng sydney = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            // This runs again on every location update, so clearing first keeps only one circle
            // and one marker on the map.
            googleMap.clear(); //clear old markers

            CircleOptions circleOptions = new CircleOptions()
                    .center(sydney)
                    .radius(40) // In meters
                    .strokeWidth(1)
                    .strokeColor(ContextCompat.getColor(Act_RegisterLocation.this, R.color.blue))
                    .fillColor(ContextCompat.getColor(Act_RegisterLocation.this, R.color.blue_trans));

            googleMap.addCircle(circleOptions);


            MarkerOptions marker = new MarkerOptions()
                    .position(sydney)
                    .title("I am here!");
            marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(sydney));
            // The camera ends at zoom level 18, centred on the current fix.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 18));

            googleMap.addMarker(marker);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The callback is null when permission was missing at start, since fetchLocation returned
        // early. Setting it to null afterwards prevents a second removal.
        if (locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(getApplicationContext())
                    .removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        super.onDestroy();
    }

    public void initView() {
        setActionBarTitle(getString(R.string.lblRegisterLocation));
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
    }

    private void submitLocation() {
        // If checkInternetConnection returns false, no dialog is shown and nothing is sent.
        if (checkInternetConnection(this)) {

            String message = "", btnTitleYes = "";
            // The flag is set only by a successful registration. So the first save shows the
            // register message and later saves show the update message, both with the same "yes"
            // button.
            if (!PreferenceHelper.getBoolean("PREF_REGISTER_LOCATION")) {
                message = getString(R.string.lblRegisterLocationMessage);
                btnTitleYes = getLocalizationText("yes");
            } else {
                message = getString(R.string.lblRegisterLocationUpdateMessage);
                btnTitleYes = getLocalizationText("yes");
            }

            PSDialogUtils.getInstance().showAlertDialog(this, "" + getString(R.string.lblRegisterLocation),
                    "" + message, "" + btnTitleYes, "" + getLocalizationText("no"), true, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            // Only the positive button registers; the negative button just closes
                            // the dialog.
                            registerLocation();

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        }
    }

    private void registerLocation() {
        try {

            // currentLocation is null when no fix has arrived yet or location permission was never
            // granted.
            if (currentLocation == null) {
                showToast(getLocalizationText("LK_ERR_LocationNotfound"));
                return;
            } else {
                // The connection is checked again because it may have dropped while the dialog was
                // open.
                if (checkInternetConnection(this)) {
                    JSONObject jReq = new JSONObject();

                    // The body takes the form
                    // {"RequestData":{"MobileNo","FarmerId","FarmerGeoLocation":{"FarmerId","Latitude","Longitude"}}},
                    // with FarmerId repeated at both levels.
                    JSONObject jRequestData = new JSONObject();
                    jRequestData.put("MobileNo", param_MobileNo());
                    jRequestData.put("FarmerId", param_FarmerId());

                    JSONObject jFarmerGeoLocation = new JSONObject();
                    jFarmerGeoLocation.put("FarmerId", param_FarmerId());
                    jFarmerGeoLocation.put("Latitude", currentLocation.getLatitude());
                    jFarmerGeoLocation.put("Longitude", currentLocation.getLongitude());

                    jRequestData.put("FarmerGeoLocation", jFarmerGeoLocation);
                    jReq.put("RequestData", jRequestData);
                    postData("RegisterFarmerLocation",
                            jReq, "", new OnApiListener() {
                                @Override
                                public void onSucess(JSONObject result) throws JSONException {
                                    // A missing Result reads as false, while a missing DATA object
                                    // throws JSONException.
                                    boolean isRegister = result.getJSONObject(Constant.DATA).optBoolean("Result", false);
                                    if (isRegister) {
                                        PreferenceHelper.putBoolean("PREF_REGISTER_LOCATION", true);
                                        showToast(getLocalizationText("LK_MSG_LOCATION_UPDATE"));
                                    }
                                    // The screen closes whatever the result; only a true Result
                                    // stores the flag and shows the success toast.
                                    finish();
                                }

                                @Override
                                public void onError(int status, Object response) {

                                }
                            });
                }
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

}
