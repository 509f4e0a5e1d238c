package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.calmedex.application.CalmedexApplication;

import java.util.List;

/**
 * The device's position: its last known fix (GPS, else network) and the city there; or the city at a
 * position given.
 */
public class LocationManager2 {
    private final LocationCallback callback;

    public LocationManager2(LocationCallback callback) {
        this.callback = callback;
    }

    /** Finds the position in the background; the callback hears on the UI thread. */
    public void startLocation() {
        new AsyncTask<Void, Void, Location>() {
            private String city;

            @Override
            protected Location doInBackground(Void... params) {
                Context context = CalmedexApplication.appContext;
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location location = null;
                try {
                    location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null) {
                        location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    if (location != null) {
                        CalmedexApplication.locationInfo.set(location);
                        city = cityAt(location.getLatitude(), location.getLongitude());
                    }
                } catch (Exception e) {
                    // No permission: no position.
                }
                return location;
            }

            @Override
            protected void onPostExecute(Location location) {
                if (location == null) {
                    callback.onLocationFailed();
                    return;
                }
                Geometry geometry = new Geometry();
                geometry.setLatitude(location.getLatitude());
                geometry.setLongitude(location.getLongitude());
                callback.onLocated(geometry, city);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Finds the city at a known position (a photo's) in the background; the callback hears it as a fix there. */
    public void startLocation(final Geometry geometry) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return cityAt(geometry.getLatitude(), geometry.getLongitude());
            }

            @Override
            protected void onPostExecute(String city) {
                callback.onLocated(geometry, city);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** The city at a position, by reverse geocoding; null without a geocoder or a match. */
    private static String cityAt(double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(CalmedexApplication.appContext).getFromLocation(latitude, longitude, 1);
            return addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (Exception e) {
            return null;
        }
    }
}
