// Stands in for the Play-services people model's value for a url; UrlCreator writes and
// reads it.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class Url implements Parcelable {
    public static final UrlCreator CREATOR = new UrlCreator();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final String url;

    public Url(Set<Integer> indicatorSet, int versionCode, String url) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.url = url;
    }

    public Set<Integer> getIndicatorSet() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        UrlCreator.write(this, out, flags);
    }
}
