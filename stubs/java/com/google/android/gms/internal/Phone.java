// Stands in for the Play-services people model's value for a phone number; PhoneCreator writes and
// reads it.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class Phone implements Parcelable {
    public static final PhoneCreator CREATOR = new PhoneCreator();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final String label;
    private final int type;
    private final String value;
    private final int legacyType;

    public Phone(Set<Integer> indicatorSet, int versionCode, String label, int type, String value,
            int legacyType) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.label = label;
        this.type = type;
        this.value = value;
        this.legacyType = legacyType;
    }

    public Set<Integer> getIndicatorSet() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getLegacyType() {
        return legacyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PhoneCreator.write(this, out, flags);
    }
}
