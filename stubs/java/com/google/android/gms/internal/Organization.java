// Stands in for the Play-services people model's value for an organization entry; OrganizationCreator writes and
// reads it.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class Organization implements Parcelable {
    public static final OrganizationCreator CREATOR = new OrganizationCreator();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final String department;
    private final String description;
    private final String endDate;
    private final String location;
    private final String name;
    private final boolean primary;
    private final String startDate;
    private final String title;
    private final int type;

    public Organization(Set<Integer> indicatorSet, int versionCode, String department,
            String description, String endDate, String location, String name, boolean primary,
            String startDate, String title, int type) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.department = department;
        this.description = description;
        this.endDate = endDate;
        this.location = location;
        this.name = name;
        this.primary = primary;
        this.startDate = startDate;
        this.title = title;
        this.type = type;
    }

    public Set<Integer> getIndicatorSet() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public boolean isPrimary() {
        return primary;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        OrganizationCreator.write(this, out, flags);
    }
}
