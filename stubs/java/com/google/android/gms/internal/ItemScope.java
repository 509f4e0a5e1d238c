// Stands in for the Play-services model's item-scope entity value; ItemScopeCreator writes and reads it
// by field id (1 to 56, 35 unused).
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Set;

public class ItemScope implements Parcelable {
    public static final Parcelable.Creator<ItemScope> CREATOR = new ItemScopeCreator();

    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final ItemScope field2Entity;
    private final List<String> additionalName;
    private final ItemScope field4Entity;
    private final String addressCountry;
    private final String addressLocality;
    private final String addressRegion;
    private final List<ItemScope> field8List;
    private final int attendeeCount;
    private final List<ItemScope> field10List;
    private final ItemScope field11Entity;
    private final List<ItemScope> field12List;
    private final String bestRating;
    private final String birthDate;
    private final ItemScope field15Entity;
    private final String caption;
    private final String contentSize;
    private final String contentUrl;
    private final List<ItemScope> field19List;
    private final String dateCreated;
    private final String dateModified;
    private final String datePublished;
    private final String description;
    private final String duration;
    private final String embedUrl;
    private final String endDate;
    private final String familyName;
    private final String gender;
    private final ItemScope field29Entity;
    private final String givenName;
    private final String height;
    private final String id;
    private final String image;
    private final ItemScope field34Entity;
    private final double latitude;
    private final ItemScope field37Entity;
    private final double longitude;
    private final String name;
    private final ItemScope field40Entity;
    private final List<ItemScope> field41List;
    private final String playerType;
    private final String postOfficeBoxNumber;
    private final String postalCode;
    private final String ratingValue;
    private final ItemScope field46Entity;
    private final String startDate;
    private final String streetAddress;
    private final String text;
    private final ItemScope field50Entity;
    private final String thumbnailUrl;
    private final String tickerSymbol;
    private final String type;
    private final String url;
    private final String width;
    private final String worstRating;

    public ItemScope(Set<Integer> indicatorSet, int versionCode, ItemScope field2Entity,
            List<String> additionalName, ItemScope field4Entity, String addressCountry,
            String addressLocality, String addressRegion, List<ItemScope> field8List, int attendeeCount,
            List<ItemScope> field10List, ItemScope field11Entity, List<ItemScope> field12List, String bestRating,
            String birthDate, ItemScope field15Entity, String caption, String contentSize,
            String contentUrl, List<ItemScope> field19List, String dateCreated, String dateModified,
            String datePublished, String description, String duration, String embedUrl,
            String endDate, String familyName, String gender, ItemScope field29Entity, String givenName,
            String height, String id, String image, ItemScope field34Entity, double latitude,
            ItemScope field37Entity, double longitude, String name, ItemScope field40Entity, List<ItemScope> field41List,
            String playerType, String postOfficeBoxNumber, String postalCode, String ratingValue,
            ItemScope field46Entity, String startDate, String streetAddress, String text, ItemScope field50Entity,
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

    public Set<Integer> getIndicatorSet() {
        return indicatorSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ItemScope jb() {
        return field2Entity;
    }

    public List<String> getAdditionalName() {
        return additionalName;
    }

    public ItemScope jc() {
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

    public List<ItemScope> jd() {
        return field8List;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public List<ItemScope> je() {
        return field10List;
    }

    public ItemScope jf() {
        return field11Entity;
    }

    public List<ItemScope> jg() {
        return field12List;
    }

    public String getBestRating() {
        return bestRating;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public ItemScope jh() {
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

    public List<ItemScope> ji() {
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

    public ItemScope jj() {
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

    public ItemScope jk() {
        return field34Entity;
    }

    public double getLatitude() {
        return latitude;
    }

    public ItemScope jl() {
        return field37Entity;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public ItemScope jm() {
        return field40Entity;
    }

    public List<ItemScope> jn() {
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

    public ItemScope jo() {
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

    public ItemScope jp() {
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
        ItemScopeCreator.write(this, out, flags);
    }
}
