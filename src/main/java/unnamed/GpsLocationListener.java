/*
 * Receives location fixes for the magazine compose activity, writes each fix's latitude and
 * longitude into the static application location info, then calls back into the activity to stop
 * updates.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.brinedor.adClasses.ADMagComposeActivity;
import com.calmedex.application.CalmedexApplication;

/**
 * A fix for the magazine compose screen becomes the app's location; one fix is enough.
 */
public class GpsLocationListener implements LocationListener {
    final ADMagComposeActivity activity;

    public GpsLocationListener(ADMagComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both coordinates go onto one shared static object, so any screen reading the
        // application's location info sees this fix.
        CalmedexApplication.locationInfo.setLatitude(location.getLatitude());
        CalmedexApplication.locationInfo.setLongitude(location.getLongitude());
        // Called only after both coordinates are stored, so the stored location is complete before
        // the stop request.
        activity.stopLocationUpdates();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
