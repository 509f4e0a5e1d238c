package com.pelverio.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelverio.android.gms.common.internal.safeparcel.a$a;
import com.pelverio.android.gms.common.internal.safeparcel.a_2;
import com.pelverio.android.gms.common.internal.safeparcel.b;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Creator for ic. The static a writes an ic to a Parcel field by field, and aL reads one back.
 * Both sides use the same numeric field ids, and id 35 is used by neither.
 */
public class id implements Parcelable.Creator {

    // Writes only the fields whose ids are in the entity's set of present fields.
    static void a(ic object, Parcel dest, int flags) {
        // The value p is handed to b.F only after every field is written, so any new field write
        // must stay between these two calls.
        int p = b.p(dest);
        // Only ids in this set are written. With an empty set no field is written, and the reader
        // then builds an ic with every field at its default.
        Set<Integer> set = object.ja();
        // Writes do not follow id order (17 before 16, 38 before 36, 51 down to 48). That is
        // harmless because aL dispatches on each id in a switch, so the order of these blocks may
        // change freely.
        if (set.contains(1)) {
            b.c(dest, 1, object.getVersionCode());
        }
        if (set.contains(2)) {
            // Single ic values (ids 2, 4, 11, 15, 29, 34, 37, 40, 46, 50) are given the caller's
            // flags. The reader takes them back with ic.CREATOR.
            b.a(dest, 2, object.jb(), flags, true);
        }
        if (set.contains(3)) {
            b.a(dest, 3, object.getAdditionalName(), true);
        }
        if (set.contains(4)) {
            b.a(dest, 4, object.jc(), flags, true);
        }
        if (set.contains(5)) {
            b.a(dest, 5, object.getAddressCountry(), true);
        }
        if (set.contains(6)) {
            b.a(dest, 6, object.getAddressLocality(), true);
        }
        if (set.contains(7)) {
            b.a(dest, 7, object.getAddressRegion(), true);
        }
        if (set.contains(8)) {
            // Ids 8, 10, 12, 19 and 41 are lists of ic written with b.b. The reader expects a list
            // for these ids, so a list id must not be reused for a single value.
            b.b(dest, 8, object.jd(), true);
        }
        if (set.contains(9)) {
            // An absent count is read back as 0. Only the presence set separates a written 0 from
            // no value.
            b.c(dest, 9, object.getAttendeeCount());
        }
        if (set.contains(10)) {
            b.b(dest, 10, object.je(), true);
        }
        if (set.contains(11)) {
            b.a(dest, 11, object.jf(), flags, true);
        }
        if (set.contains(12)) {
            b.b(dest, 12, object.jg(), true);
        }
        if (set.contains(13)) {
            b.a(dest, 13, object.getBestRating(), true);
        }
        if (set.contains(14)) {
            b.a(dest, 14, object.getBirthDate(), true);
        }
        if (set.contains(15)) {
            b.a(dest, 15, object.jh(), flags, true);
        }
        if (set.contains(17)) {
            b.a(dest, 17, object.getContentSize(), true);
        }
        if (set.contains(16)) {
            b.a(dest, 16, object.getCaption(), true);
        }
        if (set.contains(19)) {
            b.b(dest, 19, object.ji(), true);
        }
        if (set.contains(18)) {
            b.a(dest, 18, object.getContentUrl(), true);
        }
        if (set.contains(21)) {
            b.a(dest, 21, object.getDateModified(), true);
        }
        if (set.contains(20)) {
            b.a(dest, 20, object.getDateCreated(), true);
        }
        if (set.contains(23)) {
            b.a(dest, 23, object.getDescription(), true);
        }
        if (set.contains(22)) {
            b.a(dest, 22, object.getDatePublished(), true);
        }
        if (set.contains(25)) {
            b.a(dest, 25, object.getEmbedUrl(), true);
        }
        if (set.contains(24)) {
            b.a(dest, 24, object.getDuration(), true);
        }
        if (set.contains(27)) {
            b.a(dest, 27, object.getFamilyName(), true);
        }
        if (set.contains(26)) {
            b.a(dest, 26, object.getEndDate(), true);
        }
        if (set.contains(29)) {
            b.a(dest, 29, object.jj(), flags, true);
        }
        if (set.contains(28)) {
            b.a(dest, 28, object.getGender(), true);
        }
        if (set.contains(31)) {
            b.a(dest, 31, object.getHeight(), true);
        }
        if (set.contains(30)) {
            b.a(dest, 30, object.getGivenName(), true);
        }
        if (set.contains(34)) {
            b.a(dest, 34, object.jk(), flags, true);
        }
        if (set.contains(32)) {
            b.a(dest, 32, object.getId(), true);
        }
        if (set.contains(33)) {
            b.a(dest, 33, object.getImage(), true);
        }
        if (set.contains(38)) {
            // Longitude (38) and latitude (36) are doubles. An absent one reads back as 0.0, so a
            // real 0.0 coordinate differs from a missing one only through the presence set.
            b.a(dest, 38, object.getLongitude());
        }
        if (set.contains(39)) {
            b.a(dest, 39, object.getName(), true);
        }
        if (set.contains(36)) {
            b.a(dest, 36, object.getLatitude());
        }
        if (set.contains(37)) {
            b.a(dest, 37, object.jl(), flags, true);
        }
        if (set.contains(42)) {
            b.a(dest, 42, object.getPlayerType(), true);
        }
        if (set.contains(43)) {
            b.a(dest, 43, object.getPostOfficeBoxNumber(), true);
        }
        if (set.contains(40)) {
            b.a(dest, 40, object.jm(), flags, true);
        }
        if (set.contains(41)) {
            b.b(dest, 41, object.jn(), true);
        }
        if (set.contains(46)) {
            b.a(dest, 46, object.jo(), flags, true);
        }
        if (set.contains(47)) {
            b.a(dest, 47, object.getStartDate(), true);
        }
        if (set.contains(44)) {
            b.a(dest, 44, object.getPostalCode(), true);
        }
        if (set.contains(45)) {
            b.a(dest, 45, object.getRatingValue(), true);
        }
        if (set.contains(51)) {
            b.a(dest, 51, object.getThumbnailUrl(), true);
        }
        if (set.contains(50)) {
            b.a(dest, 50, object.jp(), flags, true);
        }
        if (set.contains(49)) {
            b.a(dest, 49, object.getText(), true);
        }
        if (set.contains(48)) {
            b.a(dest, 48, object.getStreetAddress(), true);
        }
        if (set.contains(55)) {
            b.a(dest, 55, object.getWidth(), true);
        }
        if (set.contains(54)) {
            b.a(dest, 54, object.getUrl(), true);
        }
        if (set.contains(53)) {
            b.a(dest, 53, object.getType(), true);
        }
        if (set.contains(52)) {
            b.a(dest, 52, object.getTickerSymbol(), true);
        }
        if (set.contains(56)) {
            b.a(dest, 56, object.getWorstRating(), true);
        }
        b.F(dest, p);
    }

    // Reads fields by id, recording each id that was present.
    public ic aL(Parcel parcel) {
        // Every local starts at null, 0 or 0.0, and a field whose id never appears keeps that
        // value in the built ic.
        ArrayList<String> additionalName = null;
        ArrayList<ic> field8List = null;
        double latitude = 0.0d;
        int versionCode = 0;
        ic field2Entity = null;
        ArrayList<ic> field10List = null;
        ArrayList<ic> field12List = null;
        ArrayList<ic> field19List = null;
        ic field4Entity = null;
        ArrayList<ic> field41List = null;
        String addressCountry = null;
        ic field11Entity = null;
        String addressLocality = null;
        String addressRegion = null;
        String bestRating = null;
        ic field15Entity = null;
        String birthDate = null;
        String caption = null;
        String contentSize = null;
        String contentUrl = null;
        double longitude = 0.0d;
        ic field29Entity = null;
        String dateCreated = null;
        String dateModified = null;
        ic field34Entity = null;
        String datePublished = null;
        String description = null;
        String duration = null;
        String embedUrl = null;
        String endDate = null;
        String familyName = null;
        String gender = null;
        String givenName = null;
        String height = null;
        String id = null;
        String image = null;
        ic field37Entity = null;
        String name = null;
        String playerType = null;
        String postOfficeBoxNumber = null;
        String postalCode = null;
        ic field40Entity = null;
        String ratingValue = null;
        String startDate = null;
        String streetAddress = null;
        String text = null;
        String thumbnailUrl = null;
        String tickerSymbol = null;
        String type = null;
        String url = null;
        String width = null;
        int attendeeCount = 0;
        ic field46Entity = null;
        ic field50Entity = null;
        String worstRating = null;
        // o bounds both the read loop and the final position check.
        int o = a_2.o(parcel);
        // Collects each id actually read. It becomes the first constructor argument, so the new ic
        // knows which fields were present.
        Set<Integer> hashSet = new HashSet<>();

        while (parcel.dataPosition() < o) {
            // If an id appears twice, the later value overwrites the earlier one, and the set
            // still holds that id once.
            int n = a_2.n(parcel);
            switch (a_2.R(n)) {
                case 1:
                    versionCode = a_2.g(parcel, n);
                    hashSet.add(1);
                    break;
                case 2:
                    field2Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    additionalName = a_2.A(parcel, n);
                    hashSet.add(3);
                    break;
                case 4:
                    field4Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(4);
                    break;
                case 5:
                    addressCountry = a_2.n(parcel, n);
                    hashSet.add(5);
                    break;
                case 6:
                    addressLocality = a_2.n(parcel, n);
                    hashSet.add(6);
                    break;
                case 7:
                    addressRegion = a_2.n(parcel, n);
                    hashSet.add(7);
                    break;
                case 8:
                    field8List = a_2.c(parcel, n, ic.CREATOR);
                    hashSet.add(8);
                    break;
                case 9:
                    attendeeCount = a_2.g(parcel, n);
                    hashSet.add(9);
                    break;
                case 10:
                    field10List = a_2.c(parcel, n, ic.CREATOR);
                    hashSet.add(10);
                    break;
                case 11:
                    field11Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(11);
                    break;
                case 12:
                    field12List = a_2.c(parcel, n, ic.CREATOR);
                    hashSet.add(12);
                    break;
                case 13:
                    bestRating = a_2.n(parcel, n);
                    hashSet.add(13);
                    break;
                case 14:
                    birthDate = a_2.n(parcel, n);
                    hashSet.add(14);
                    break;
                case 15:
                    field15Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(15);
                    break;
                case 16:
                    caption = a_2.n(parcel, n);
                    hashSet.add(16);
                    break;
                case 17:
                    contentSize = a_2.n(parcel, n);
                    hashSet.add(17);
                    break;
                case 18:
                    contentUrl = a_2.n(parcel, n);
                    hashSet.add(18);
                    break;
                case 19:
                    field19List = a_2.c(parcel, n, ic.CREATOR);
                    hashSet.add(19);
                    break;
                case 20:
                    dateCreated = a_2.n(parcel, n);
                    hashSet.add(20);
                    break;
                case 21:
                    dateModified = a_2.n(parcel, n);
                    hashSet.add(21);
                    break;
                case 22:
                    datePublished = a_2.n(parcel, n);
                    hashSet.add(22);
                    break;
                case 23:
                    description = a_2.n(parcel, n);
                    hashSet.add(23);
                    break;
                case 24:
                    duration = a_2.n(parcel, n);
                    hashSet.add(24);
                    break;
                case 25:
                    embedUrl = a_2.n(parcel, n);
                    hashSet.add(25);
                    break;
                case 26:
                    endDate = a_2.n(parcel, n);
                    hashSet.add(26);
                    break;
                case 27:
                    familyName = a_2.n(parcel, n);
                    hashSet.add(27);
                    break;
                case 28:
                    gender = a_2.n(parcel, n);
                    hashSet.add(28);
                    break;
                case 29:
                    field29Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(29);
                    break;
                case 30:
                    givenName = a_2.n(parcel, n);
                    hashSet.add(30);
                    break;
                case 31:
                    height = a_2.n(parcel, n);
                    hashSet.add(31);
                    break;
                case 32:
                    id = a_2.n(parcel, n);
                    hashSet.add(32);
                    break;
                case 33:
                    image = a_2.n(parcel, n);
                    hashSet.add(33);
                    break;
                case 34:
                    field34Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(34);
                    break;
                case 36:
                    latitude = a_2.l(parcel, n);
                    hashSet.add(36);
                    break;
                case 37:
                    field37Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(37);
                    break;
                case 38:
                    longitude = a_2.l(parcel, n);
                    hashSet.add(38);
                    break;
                case 39:
                    name = a_2.n(parcel, n);
                    hashSet.add(39);
                    break;
                case 40:
                    field40Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(40);
                    break;
                case 41:
                    field41List = a_2.c(parcel, n, ic.CREATOR);
                    hashSet.add(41);
                    break;
                case 42:
                    playerType = a_2.n(parcel, n);
                    hashSet.add(42);
                    break;
                case 43:
                    postOfficeBoxNumber = a_2.n(parcel, n);
                    hashSet.add(43);
                    break;
                case 44:
                    postalCode = a_2.n(parcel, n);
                    hashSet.add(44);
                    break;
                case 45:
                    ratingValue = a_2.n(parcel, n);
                    hashSet.add(45);
                    break;
                case 46:
                    field46Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(46);
                    break;
                case 47:
                    startDate = a_2.n(parcel, n);
                    hashSet.add(47);
                    break;
                case 48:
                    streetAddress = a_2.n(parcel, n);
                    hashSet.add(48);
                    break;
                case 49:
                    text = a_2.n(parcel, n);
                    hashSet.add(49);
                    break;
                case 50:
                    field50Entity = a_2.a(parcel, n, ic.CREATOR);
                    hashSet.add(50);
                    break;
                case 51:
                    thumbnailUrl = a_2.n(parcel, n);
                    hashSet.add(51);
                    break;
                case 52:
                    tickerSymbol = a_2.n(parcel, n);
                    hashSet.add(52);
                    break;
                case 53:
                    type = a_2.n(parcel, n);
                    hashSet.add(53);
                    break;
                case 54:
                    url = a_2.n(parcel, n);
                    hashSet.add(54);
                    break;
                case 55:
                    width = a_2.n(parcel, n);
                    hashSet.add(55);
                    break;
                case 56:
                    worstRating = a_2.n(parcel, n);
                    hashSet.add(56);
                    break;
                default:
                    // Unknown ids, including 35, go to a_2.b. They set no field and are not added
                    // to the presence set.
                    a_2.b(parcel, n);
                    break;
            }
        }

        // The loop only stops once the position reaches o, so ending anywhere but exactly at o
        // means a read went past it. In that case a$a is thrown with o in its message.
        if (parcel.dataPosition() == o) {
            // Arguments are positional and many share the type String or ic. Swapping two of them
            // still compiles but stores values in the wrong fields, so this order must match ic's
            // constructor.
            return new ic(hashSet, versionCode, field2Entity, additionalName, field4Entity, addressCountry,
                    addressLocality, addressRegion, field8List, attendeeCount,
                    field10List, field11Entity, field12List, bestRating, birthDate, field15Entity, caption,
                    contentSize, contentUrl, field19List,
                    dateCreated, dateModified, datePublished, description, duration, embedUrl, endDate, familyName,
                    gender, field29Entity, givenName, height, id,
                    image, field34Entity, latitude, field37Entity, longitude, name, field40Entity, field41List,
                    playerType, postOfficeBoxNumber,
                    postalCode, ratingValue, field46Entity, startDate, streetAddress, text, field50Entity,
                    thumbnailUrl, tickerSymbol, type, url, width,
                    worstRating);
        }
        throw new a$a("Overread allowed size end=" + o, parcel);
    }

    /**
     * Backs newArray. The array has length i and every element starts null.
     */
    public ic[] bO(int i) {
        return new ic[i];
    }

    /**
     * Parcelable.Creator is used raw here, so this returns Object. The result is always an ic from
     * aL, or aL throws.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return aL(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return bO(i);
    }
}
