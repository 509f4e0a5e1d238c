// Stands in for the Play-services people model's value for a cover image's offsets; ImageOffsetsCreator writes and
// reads it.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class ImageOffsets implements Parcelable {
    public static final ImageOffsetsCreator CREATOR = new ImageOffsetsCreator();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final int leftImageOffset;
    private final int topImageOffset;

    public ImageOffsets(Set<Integer> indicatorSet, int versionCode, int leftImageOffset,
            int topImageOffset) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.leftImageOffset = leftImageOffset;
        this.topImageOffset = topImageOffset;
    }

    public Set<Integer> getIndicatorSet() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getLeftImageOffset() {
        return leftImageOffset;
    }

    public int getTopImageOffset() {
        return topImageOffset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ImageOffsetsCreator.write(this, out, flags);
    }
}
