package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads a photo's EXIF data.
 */
public class ExifReader {

    /** The photo's position as signed decimal degrees, under TAG_GPS_LATITUDE and TAG_GPS_LONGITUDE; empty without one. */
    public static HashMap<String, String> readExifAttributes(Context context, Uri uri) throws IOException {
        HashMap<String, String> attributes = new HashMap<String, String>();
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            float[] latLong = new float[2];
            if (new ExifInterface(in).getLatLong(latLong)) {
                attributes.put("TAG_GPS_LATITUDE", String.valueOf(latLong[0]));
                attributes.put("TAG_GPS_LONGITUDE", String.valueOf(latLong[1]));
            }
        } finally {
            in.close();
        }
        return attributes;
    }
}
