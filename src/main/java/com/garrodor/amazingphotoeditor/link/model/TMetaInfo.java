package com.garrodor.amazingphotoeditor.link.model;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What a photo's EXIF tells of it: when it was taken and where, as the texts of the strip labels.
 */
public class TMetaInfo {
    /** Time taken, epoch milliseconds; 0 when unknown. */
    public long time;
    public String dateText;
    /** Latitude and longitude, or null when unknown. */
    public String locationText;

    public TMetaInfo(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            ExifInterface exif = new ExifInterface(in);
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateTime != null) {
                try {
                    Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime);
                    time = date.getTime();
                    dateText = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(date);
                } catch (ParseException e) {
                    // no date
                }
            }
            float[] latLong = new float[2];
            if (exif.getLatLong(latLong)) {
                locationText = String.format(Locale.US, "%.2f, %.2f", latLong[0], latLong[1]);
            }
        } finally {
            in.close();
        }
    }
}
