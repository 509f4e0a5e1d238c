// Stands in for the Play-services people model's entity value; the creator id writes and reads it
// by field id (1 to 56, 35 unused).
package com.pelverio.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Set;

public class ic implements Parcelable {
    public static final Parcelable.Creator<ic> CREATOR = new id();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final ic field2Entity;
    private final List<String> additionalName;
    private final ic field4Entity;
    private final String addressCountry;
    private final String addressLocality;
    private final String addressRegion;
    private final List<ic> field8List;
    private final int attendeeCount;
    private final List<ic> field10List;
    private final ic field11Entity;
    private final List<ic> field12List;
    private final String bestRating;
    private final String birthDate;
    private final ic field15Entity;
    private final String caption;
    private final String contentSize;
    private final String contentUrl;
    private final List<ic> field19List;
    private final String dateCreated;
    private final String dateModified;
    private final String datePublished;
    private final String description;
    private final String duration;
    private final String embedUrl;
    private final String endDate;
    private final String familyName;
    private final String gender;
    private final ic field29Entity;
    private final String givenName;
    private final String height;
    private final String id;
    private final String image;
    private final ic field34Entity;
    private final double latitude;
    private final ic field37Entity;
    private final double longitude;
    private final String name;
    private final ic field40Entity;
    private final List<ic> field41List;
    private final String playerType;
    private final String postOfficeBoxNumber;
    private final String postalCode;
    private final String ratingValue;
    private final ic field46Entity;
    private final String startDate;
    private final String streetAddress;
    private final String text;
    private final ic field50Entity;
    private final String thumbnailUrl;
    private final String tickerSymbol;
    private final String type;
    private final String url;
    private final String width;
    private final String worstRating;

    public ic(Set<Integer> indicatorSet, int versionCode, ic field2Entity,
            List<String> additionalName, ic field4Entity, String addressCountry,
            String addressLocality, String addressRegion, List<ic> field8List, int attendeeCount,
            List<ic> field10List, ic field11Entity, List<ic> field12List, String bestRating,
            String birthDate, ic field15Entity, String caption, String contentSize,
            String contentUrl, List<ic> field19List, String dateCreated, String dateModified,
            String datePublished, String description, String duration, String embedUrl,
            String endDate, String familyName, String gender, ic field29Entity, String givenName,
            String height, String id, String image, ic field34Entity, double latitude,
            ic field37Entity, double longitude, String name, ic field40Entity, List<ic> field41List,
            String playerType, String postOfficeBoxNumber, String postalCode, String ratingValue,
            ic field46Entity, String startDate, String streetAddress, String text, ic field50Entity,
            String thumbnailUrl, String tickerSymbol, String type, String url, String width,
            String worstRating) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.field2Entity = field2Entity;
        this.additionalName = additionalName;
        this.field4Entity = field4Entity;
        this.addressCountry = addressCountry;
        this.addressLocality = addressLocality;
        this.addressRegion = addressRegion;
        this.field8List = field8List;
        this.attendeeCount = attendeeCount;
        this.field10List = field10List;
        this.field11Entity = field11Entity;
        this.field12List = field12List;
        this.bestRating = bestRating;
        this.birthDate = birthDate;
        this.field15Entity = field15Entity;
        this.caption = caption;
        this.contentSize = contentSize;
        this.contentUrl = contentUrl;
        this.field19List = field19List;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.datePublished = datePublished;
        this.description = description;
        this.duration = duration;
        this.embedUrl = embedUrl;
        this.endDate = endDate;
        this.familyName = familyName;
        this.gender = gender;
        this.field29Entity = field29Entity;
        this.givenName = givenName;
        this.height = height;
        this.id = id;
        this.image = image;
        this.field34Entity = field34Entity;
        this.latitude = latitude;
        this.field37Entity = field37Entity;
        this.longitude = longitude;
        this.name = name;
        this.field40Entity = field40Entity;
        this.field41List = field41List;
        this.playerType = playerType;
        this.postOfficeBoxNumber = postOfficeBoxNumber;
        this.postalCode = postalCode;
        this.ratingValue = ratingValue;
        this.field46Entity = field46Entity;
        this.startDate = startDate;
        this.streetAddress = streetAddress;
        this.text = text;
        this.field50Entity = field50Entity;
        this.thumbnailUrl = thumbnailUrl;
        this.tickerSymbol = tickerSymbol;
        this.type = type;
        this.url = url;
        this.width = width;
        this.worstRating = worstRating;
    }

    public Set<Integer> ja() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ic jb() {
        return field2Entity;
    }

    public List<String> getAdditionalName() {
        return additionalName;
    }

    public ic jc() {
        return field4Entity;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public String getAddressLocality() {
        return addressLocality;
    }

    public String getAddressRegion() {
        return addressRegion;
    }

    public List<ic> jd() {
        return field8List;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public List<ic> je() {
        return field10List;
    }

    public ic jf() {
        return field11Entity;
    }

    public List<ic> jg() {
        return field12List;
    }

    public String getBestRating() {
        return bestRating;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public ic jh() {
        return field15Entity;
    }

    public String getCaption() {
        return caption;
    }

    public String getContentSize() {
        return contentSize;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public List<ic> ji() {
        return field19List;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDateModified() {
        return dateModified;
    }

    public String getDatePublished() {
        return datePublished;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getEmbedUrl() {
        return embedUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGender() {
        return gender;
    }

    public ic jj() {
        return field29Entity;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public ic jk() {
        return field34Entity;
    }

    public double getLatitude() {
        return latitude;
    }

    public ic jl() {
        return field37Entity;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public ic jm() {
        return field40Entity;
    }

    public List<ic> jn() {
        return field41List;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getPostOfficeBoxNumber() {
        return postOfficeBoxNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRatingValue() {
        return ratingValue;
    }

    public ic jo() {
        return field46Entity;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getText() {
        return text;
    }

    public ic jp() {
        return field50Entity;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTickerSymbol() {
        return tickerSymbol;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getWorstRating() {
        return worstRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field id hides the creator class of that name here.
        com.pelverio.android.gms.internal.id.a(this, out, flags);
    }
}
