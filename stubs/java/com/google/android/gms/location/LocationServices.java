/*
 * Every call goes through one invocation handler. A three-argument requestLocationUpdates
 * registers a GPS listener with no minimum distance and returns a completed Task. Object methods
 * answer by proxy identity. Unlike Play services, any other method that does not return a Task
 * gives null.
 */
package com.google.android.gms.location;

// Stand-in for play-services-location's LocationServices.getFusedLocationProviderClient: the served
// client needs Google Play services on the device, which Robolectric has not, so its updates never
// come. This one hands requestLocationUpdates(request, callback, looper) to the platform
// LocationManager (GPS provider), whose fixes Robolectric's ShadowLocationManager delivers. Called
// members only; the client's other methods answer with a failed Task.

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("requestLocationUpdates") && args.length == 3
                            && args[0] instanceof LocationRequest && args[1] instanceof LocationCallback) {
                        LocationRequest request = (LocationRequest) args[0];
                        LocationCallback callback = (LocationCallback) args[1];
                        LocationListener listener = (Location location) ->
                                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f, listener,
                                args[2] != null ? (Looper) args[2] : Looper.getMainLooper());
                        return Tasks.forResult(null);
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "FusedLocationProviderClient";
                    }
                    if (Task.class.isAssignableFrom(method.getReturnType())) {
                        return Tasks.forException(new UnsupportedOperationException(method.getName()));
                    }
                    return null;
                });
    }
}
