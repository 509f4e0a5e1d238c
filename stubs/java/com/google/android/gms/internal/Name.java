// Stands in for the Play-services people model's value for a person's name; NameCreator writes and
// reads it.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class Name implements Parcelable {
    public static final NameCreator CREATOR = new NameCreator();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final String familyName;
    private final String formatted;
    private final String givenName;
    private final String honorificPrefix;
    private final String honorificSuffix;
    private final String middleName;

    public Name(Set<Integer> indicatorSet, int versionCode, String familyName, String formatted,
            String givenName, String honorificPrefix, String honorificSuffix, String middleName) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.familyName = familyName;
        this.formatted = formatted;
        this.givenName = givenName;
        this.honorificPrefix = honorificPrefix;
        this.honorificSuffix = honorificSuffix;
        this.middleName = middleName;
    }

    public Set<Integer> getIndicatorSet() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFormatted() {
        return formatted;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getHonorificPrefix() {
        return honorificPrefix;
    }

    public String getHonorificSuffix() {
        return honorificSuffix;
    }

    public String getMiddleName() {
        return middleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        NameCreator.write(this, out, flags);
    }
}
