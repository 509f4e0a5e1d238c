/*
 * Holds a latitude and a longitude, both 0 until set. Neither setter checks range, so values
 * outside ±90 or ±180 are stored as given.
 */
package unnamed;

/**
 * A position in degrees; longitude 0 stands for none.
 */
public class Geometry {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
