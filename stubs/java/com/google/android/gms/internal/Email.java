// Stands in for the Play-services people model's value for an email address; EmailCreator writes and
// reads it.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class Email implements Parcelable {
    public static final EmailCreator CREATOR = new EmailCreator();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final boolean primary;
    private final String value;

    public Email(Set<Integer> indicatorSet, int versionCode, boolean primary, String value) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.primary = primary;
        this.value = value;
    }

    public Set<Integer> getIndicatorSet() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isPrimary() {
        return primary;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        EmailCreator.write(this, out, flags);
    }
}
