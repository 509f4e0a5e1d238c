// Stands in for the Play-services people model's value for an image's size and address; ImageInfoCreator writes and
// reads it.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class ImageInfo implements Parcelable {
    public static final ImageInfoCreator CREATOR = new ImageInfoCreator();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final int height;
    private final String url;
    private final int width;

    public ImageInfo(Set<Integer> indicatorSet, int versionCode, int height, String url,
            int width) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.height = height;
        this.url = url;
        this.width = width;
    }

    public Set<Integer> getIndicatorSet() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ImageInfoCreator.write(this, out, flags);
    }
}
