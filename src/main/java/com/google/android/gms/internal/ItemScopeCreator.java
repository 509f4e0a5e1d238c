/*
 * Converts an ItemScope to and from a Parcel in the SafeParcel record layout. write opens an
 * object header, emits one record tagged with its id and prefixed with its length for each id in
 * the entity's presence set, and then patches the header with the byte count. read validates that
 * header, walks the records up to the end the header gives, and stores each value in a local
 * chosen by its id. It then passes those locals and the set of ids it saw to ItemScope's
 * constructor, so the presence set survives the round trip. Nested ItemScope values and lists go
 * through ItemScope.CREATOR, and createFromParcel and newArray are the Parcelable.Creator entry
 * points.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Creator for ItemScope. The static write writes an ItemScope to a Parcel field by field, and read reads one back.
 * Both sides use the same numeric field ids, and id 35 is used by neither.
 */
public class ItemScopeCreator implements Parcelable.Creator {

    // Writes only the fields whose ids are in the entity's set of present fields.
    static void write(ItemScope object, Parcel dest, int flags) {
        // The value begin is handed to finishObjectHeader only after every field is written, so any new field write
        // must stay between these two calls.
        int begin = SafeParcelWriter.beginObjectHeader(dest);
        // Only ids in this set are written. With an empty set no field is written, and the reader
        // then builds an ItemScope with every field at its default.
        Set<Integer> set = object.getIndicatorSet();
        // Writes do not follow id order (17 before 16, 38 before 36, 51 down to 48). That is
        // harmless because read dispatches on each id in a switch, so the order of these blocks may
        // change freely.
        if (set.contains(1)) {
            // writeInt has no null flag and always writes a header plus four bytes, so when id 1
            // is present the current version code is sent even if it is 0.
            SafeParcelWriter.writeInt(dest, 1, object.getVersionCode());
        }
        // Each nested ItemScope is written by its writeToParcel inside its own length-prefixed
        // record, so read can hand exactly that record to ItemScope.CREATOR.
        if (set.contains(2)) {
            // Single ItemScope values (ids 2, 4, 11, 15, 29, 34, 37, 40, 46, 50) are given the caller's
            // flags. The reader takes them back with ItemScope.CREATOR.
            SafeParcelWriter.writeParcelable(dest, 2, object.jb(), flags, true);
        }
        // Id 3 is the only string list. With the final true, a null list still writes a record of
        // length 0, which createStringList reads back as null.
        if (set.contains(3)) {
            SafeParcelWriter.writeStringList(dest, 3, object.getAdditionalName(), true);
        }
        // Id 4 carries a single nested ItemScope rather than a list, so its read case must stay on
        // createParcelable.
        if (set.contains(4)) {
            SafeParcelWriter.writeParcelable(dest, 4, object.jc(), flags, true);
        }
        // For strings, the final true means a null value still yields a zero-length record. read
        // turns that record into null but still adds id 5 to its set, so "present but null"
        // survives the round trip.
        if (set.contains(5)) {
            SafeParcelWriter.writeString(dest, 5, object.getAddressCountry(), true);
        }
        // Ids 5, 6 and 7 are tested independently, so any subset of them may be present.
        if (set.contains(6)) {
            SafeParcelWriter.writeString(dest, 6, object.getAddressLocality(), true);
        }
        if (set.contains(7)) {
            SafeParcelWriter.writeString(dest, 7, object.getAddressRegion(), true);
        }
        if (set.contains(8)) {
            // Ids 8, 10, 12, 19 and 41 are lists of ItemScope written with writeTypedList. The reader expects a list
            // for these ids, so a list id must not be reused for a single value.
            SafeParcelWriter.writeTypedList(dest, 8, object.jd(), true);
        }
        if (set.contains(9)) {
            // An absent count is read back as 0. Only the presence set separates a written 0 from
            // no value.
            SafeParcelWriter.writeInt(dest, 9, object.getAttendeeCount());
        }
        // A non-null empty list writes a count of 0 and reads back as an empty list. A null list
        // writes a zero-length record and reads back as null, so the two stay distinct.
        if (set.contains(10)) {
            SafeParcelWriter.writeTypedList(dest, 10, object.je(), true);
        }
        if (set.contains(11)) {
            SafeParcelWriter.writeParcelable(dest, 11, object.jf(), flags, true);
        }
        if (set.contains(12)) {
            SafeParcelWriter.writeTypedList(dest, 12, object.jg(), true);
        }
        if (set.contains(13)) {
            SafeParcelWriter.writeString(dest, 13, object.getBestRating(), true);
        }
        if (set.contains(14)) {
            SafeParcelWriter.writeString(dest, 14, object.getBirthDate(), true);
        }
        if (set.contains(15)) {
            SafeParcelWriter.writeParcelable(dest, 15, object.jh(), flags, true);
        }
        if (set.contains(17)) {
            SafeParcelWriter.writeString(dest, 17, object.getContentSize(), true);
        }
        if (set.contains(16)) {
            SafeParcelWriter.writeString(dest, 16, object.getCaption(), true);
        }
        if (set.contains(19)) {
            SafeParcelWriter.writeTypedList(dest, 19, object.ji(), true);
        }
        if (set.contains(18)) {
            SafeParcelWriter.writeString(dest, 18, object.getContentUrl(), true);
        }
        if (set.contains(21)) {
            SafeParcelWriter.writeString(dest, 21, object.getDateModified(), true);
        }
        if (set.contains(20)) {
            SafeParcelWriter.writeString(dest, 20, object.getDateCreated(), true);
        }
        if (set.contains(23)) {
            SafeParcelWriter.writeString(dest, 23, object.getDescription(), true);
        }
        if (set.contains(22)) {
            SafeParcelWriter.writeString(dest, 22, object.getDatePublished(), true);
        }
        if (set.contains(25)) {
            SafeParcelWriter.writeString(dest, 25, object.getEmbedUrl(), true);
        }
        if (set.contains(24)) {
            SafeParcelWriter.writeString(dest, 24, object.getDuration(), true);
        }
        if (set.contains(27)) {
            SafeParcelWriter.writeString(dest, 27, object.getFamilyName(), true);
        }
        if (set.contains(26)) {
            SafeParcelWriter.writeString(dest, 26, object.getEndDate(), true);
        }
        if (set.contains(29)) {
            SafeParcelWriter.writeParcelable(dest, 29, object.jj(), flags, true);
        }
        if (set.contains(28)) {
            SafeParcelWriter.writeString(dest, 28, object.getGender(), true);
        }
        if (set.contains(31)) {
            SafeParcelWriter.writeString(dest, 31, object.getHeight(), true);
        }
        if (set.contains(30)) {
            SafeParcelWriter.writeString(dest, 30, object.getGivenName(), true);
        }
        // Every record carries its own length, which is how read and skipUnknownField find where
        // the next record starts without needing the ids in sequence.
        if (set.contains(34)) {
            SafeParcelWriter.writeParcelable(dest, 34, object.jk(), flags, true);
        }
        // Id 32 holds the entity's own id string, which is unrelated to the numeric field ids used
        // in these calls.
        if (set.contains(32)) {
            SafeParcelWriter.writeString(dest, 32, object.getId(), true);
        }
        if (set.contains(33)) {
            SafeParcelWriter.writeString(dest, 33, object.getImage(), true);
        }
        if (set.contains(38)) {
            // Longitude (38) and latitude (36) are doubles. An absent one reads back as 0.0, so a
            // real 0.0 coordinate differs from a missing one only through the presence set.
            SafeParcelWriter.writeDouble(dest, 38, object.getLongitude());
        }
        if (set.contains(39)) {
            SafeParcelWriter.writeString(dest, 39, object.getName(), true);
        }
        // writeDouble, like writeInt, has no null flag, so a present latitude is always written as
        // eight bytes after its header.
        if (set.contains(36)) {
            SafeParcelWriter.writeDouble(dest, 36, object.getLatitude());
        }
        if (set.contains(37)) {
            SafeParcelWriter.writeParcelable(dest, 37, object.jl(), flags, true);
        }
        if (set.contains(42)) {
            SafeParcelWriter.writeString(dest, 42, object.getPlayerType(), true);
        }
        if (set.contains(43)) {
            SafeParcelWriter.writeString(dest, 43, object.getPostOfficeBoxNumber(), true);
        }
        if (set.contains(40)) {
            SafeParcelWriter.writeParcelable(dest, 40, object.jm(), flags, true);
        }
        // Id 41 is the last list id, and like the other list ids it is read with createTypedList,
        // never with createParcelable.
        if (set.contains(41)) {
            SafeParcelWriter.writeTypedList(dest, 41, object.jn(), true);
        }
        // Id 46 is another single nested ItemScope, read back with createParcelable.
        if (set.contains(46)) {
            SafeParcelWriter.writeParcelable(dest, 46, object.jo(), flags, true);
        }
        if (set.contains(47)) {
            SafeParcelWriter.writeString(dest, 47, object.getStartDate(), true);
        }
        if (set.contains(44)) {
            SafeParcelWriter.writeString(dest, 44, object.getPostalCode(), true);
        }
        if (set.contains(45)) {
            SafeParcelWriter.writeString(dest, 45, object.getRatingValue(), true);
        }
        if (set.contains(51)) {
            SafeParcelWriter.writeString(dest, 51, object.getThumbnailUrl(), true);
        }
        // Id 50 sits among the string ids 48 to 51 but is a nested ItemScope, so its read case
        // must stay on createParcelable.
        if (set.contains(50)) {
            SafeParcelWriter.writeParcelable(dest, 50, object.jp(), flags, true);
        }
        if (set.contains(49)) {
            SafeParcelWriter.writeString(dest, 49, object.getText(), true);
        }
        if (set.contains(48)) {
            SafeParcelWriter.writeString(dest, 48, object.getStreetAddress(), true);
        }
        // Ids 55 down to 52 are written in descending order, which read accepts because it places
        // each record by its id.
        if (set.contains(55)) {
            SafeParcelWriter.writeString(dest, 55, object.getWidth(), true);
        }
        if (set.contains(54)) {
            SafeParcelWriter.writeString(dest, 54, object.getUrl(), true);
        }
        if (set.contains(53)) {
            SafeParcelWriter.writeString(dest, 53, object.getType(), true);
        }
        if (set.contains(52)) {
            SafeParcelWriter.writeString(dest, 52, object.getTickerSymbol(), true);
        }
        // Id 56 is the highest id either side handles. A higher id from another writer would reach
        // read's default branch and be skipped.
        if (set.contains(56)) {
            SafeParcelWriter.writeString(dest, 56, object.getWorstRating(), true);
        }
        // finishObjectHeader stores the number of bytes written since begin into the header, and
        // read turns that count into end. With an empty presence set the count is 0, so read's
        // loop never runs.
        SafeParcelWriter.finishObjectHeader(dest, begin);
    }

    // Reads fields by id, recording each id that was present.
    public ItemScope read(Parcel parcel) {
        // Every local starts at null, 0 or 0.0, and a field whose id never appears keeps that
        // value in the built ItemScope.
        ArrayList<String> additionalName = null;
        // Locals named by field id, such as field8List and field2Entity, are tied to ItemScope
        // fields only by their position in the constructor call at the end.
        ArrayList<ItemScope> field8List = null;
        // Stays 0.0 unless id 36 is read, and longitude likewise stays 0.0 unless id 38 is read.
        double latitude = 0.0d;
        // Stays 0 unless id 1 is read, so an ItemScope built from a parcel without id 1 has
        // version code 0.
        int versionCode = 0;
        // The ten single nested values, this one included, each stay null when their ids are
        // absent.
        ItemScope field2Entity = null;
        // The four list locals stay null unless their ids appear, so an ItemScope without them
        // gets null lists, not empty ones.
        ArrayList<ItemScope> field10List = null;
        ArrayList<ItemScope> field12List = null;
        ArrayList<ItemScope> field19List = null;
        ItemScope field4Entity = null;
        ArrayList<ItemScope> field41List = null;
        // Strings stay null unless read, so an absent string and one written as null hold the same
        // value, and only the set tells them apart.
        String addressCountry = null;
        ItemScope field11Entity = null;
        String addressLocality = null;
        String addressRegion = null;
        String bestRating = null;
        ItemScope field15Entity = null;
        String birthDate = null;
        String caption = null;
        String contentSize = null;
        String contentUrl = null;
        double longitude = 0.0d;
        ItemScope field29Entity = null;
        String dateCreated = null;
        String dateModified = null;
        ItemScope field34Entity = null;
        String datePublished = null;
        String description = null;
        String duration = null;
        String embedUrl = null;
        String endDate = null;
        String familyName = null;
        String gender = null;
        String givenName = null;
        String height = null;
        // This is the string read from field 32 with createString; it has nothing to do with the
        // numeric field id from the header.
        String id = null;
        String image = null;
        ItemScope field37Entity = null;
        String name = null;
        String playerType = null;
        String postOfficeBoxNumber = null;
        String postalCode = null;
        ItemScope field40Entity = null;
        String ratingValue = null;
        String startDate = null;
        String streetAddress = null;
        String text = null;
        String thumbnailUrl = null;
        String tickerSymbol = null;
        String type = null;
        String url = null;
        String width = null;
        // Stays 0 unless id 9 is read.
        int attendeeCount = 0;
        ItemScope field46Entity = null;
        ItemScope field50Entity = null;
        String worstRating = null;
        // end bounds both the read loop and the final position check.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Collects each id actually read. It becomes the first constructor argument, so the new ItemScope
        // knows which fields were present.
        Set<Integer> hashSet = new HashSet<>();

        // end is an absolute parcel position. If the object header ends at position 48 and holds
        // size 120, end is 168, and records are read while the position is below 168. A record
        // whose size runs past end is not caught until after the loop.
        while (parcel.dataPosition() < end) {
            // If an id appears twice, the later value overwrites the earlier one, and the set
            // still holds that id once.
            int header = SafeParcelReader.readHeader(parcel);
            // readHeader consumes one record header and getFieldId takes the id from it. The
            // case's reader, or skipUnknownField, uses the same header for the record's size and
            // leaves the position at the record's end.
            switch (SafeParcelReader.getFieldId(header)) {
                // Every case both stores its value and adds its own id, so the set passed to
                // ItemScope names exactly the ids that appeared in the parcel, not only those that
                // held non-null values.
                case 1:
                    // readInt expects a four-byte record and throws ParseException for any other
                    // size.
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    hashSet.add(1);
                    break;
                case 2:
                    // Nested values at ids 2, 4, 11, 15, 29, 34, 37, 40, 46 and 50 are built by
                    // ItemScope.CREATOR from this record's bytes only, and a zero-length record
                    // gives null.
                    field2Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    // The string list is built from this record, and a zero-length record gives
                    // null.
                    additionalName = SafeParcelReader.createStringList(parcel, header);
                    hashSet.add(3);
                    break;
                case 4:
                    field4Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(4);
                    break;
                case 5:
                    // createString on a zero-length record, the form write uses for a null string,
                    // gives null.
                    addressCountry = SafeParcelReader.createString(parcel, header);
                    hashSet.add(5);
                    break;
                case 6:
                    addressLocality = SafeParcelReader.createString(parcel, header);
                    hashSet.add(6);
                    break;
                case 7:
                    addressRegion = SafeParcelReader.createString(parcel, header);
                    hashSet.add(7);
                    break;
                case 8:
                    // Lists at ids 8, 10, 12, 19 and 41 come back as an ArrayList of ItemScope
                    // built by ItemScope.CREATOR, or as null for a zero-length record.
                    field8List = SafeParcelReader.createTypedList(parcel, header, ItemScope.CREATOR);
                    hashSet.add(8);
                    break;
                case 9:
                    // readInt reads the four-byte value; apart from the version code, this count
                    // is the only int field.
                    attendeeCount = SafeParcelReader.readInt(parcel, header);
                    hashSet.add(9);
                    break;
                case 10:
                    field10List = SafeParcelReader.createTypedList(parcel, header, ItemScope.CREATOR);
                    hashSet.add(10);
                    break;
                case 11:
                    field11Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(11);
                    break;
                case 12:
                    field12List = SafeParcelReader.createTypedList(parcel, header, ItemScope.CREATOR);
                    hashSet.add(12);
                    break;
                case 13:
                    bestRating = SafeParcelReader.createString(parcel, header);
                    hashSet.add(13);
                    break;
                case 14:
                    birthDate = SafeParcelReader.createString(parcel, header);
                    hashSet.add(14);
                    break;
                case 15:
                    field15Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(15);
                    break;
                case 16:
                    caption = SafeParcelReader.createString(parcel, header);
                    hashSet.add(16);
                    break;
                case 17:
                    contentSize = SafeParcelReader.createString(parcel, header);
                    hashSet.add(17);
                    break;
                case 18:
                    contentUrl = SafeParcelReader.createString(parcel, header);
                    hashSet.add(18);
                    break;
                case 19:
                    field19List = SafeParcelReader.createTypedList(parcel, header, ItemScope.CREATOR);
                    hashSet.add(19);
                    break;
                case 20:
                    dateCreated = SafeParcelReader.createString(parcel, header);
                    hashSet.add(20);
                    break;
                case 21:
                    dateModified = SafeParcelReader.createString(parcel, header);
                    hashSet.add(21);
                    break;
                case 22:
                    datePublished = SafeParcelReader.createString(parcel, header);
                    hashSet.add(22);
                    break;
                case 23:
                    description = SafeParcelReader.createString(parcel, header);
                    hashSet.add(23);
                    break;
                case 24:
                    duration = SafeParcelReader.createString(parcel, header);
                    hashSet.add(24);
                    break;
                case 25:
                    embedUrl = SafeParcelReader.createString(parcel, header);
                    hashSet.add(25);
                    break;
                case 26:
                    endDate = SafeParcelReader.createString(parcel, header);
                    hashSet.add(26);
                    break;
                case 27:
                    familyName = SafeParcelReader.createString(parcel, header);
                    hashSet.add(27);
                    break;
                case 28:
                    gender = SafeParcelReader.createString(parcel, header);
                    hashSet.add(28);
                    break;
                case 29:
                    field29Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(29);
                    break;
                case 30:
                    givenName = SafeParcelReader.createString(parcel, header);
                    hashSet.add(30);
                    break;
                case 31:
                    height = SafeParcelReader.createString(parcel, header);
                    hashSet.add(31);
                    break;
                case 32:
                    id = SafeParcelReader.createString(parcel, header);
                    hashSet.add(32);
                    break;
                case 33:
                    image = SafeParcelReader.createString(parcel, header);
                    hashSet.add(33);
                    break;
                case 34:
                    field34Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(34);
                    break;
                case 36:
                    // Latitude here and longitude at id 38 are the only doubles, and readDouble
                    // expects an eight-byte record.
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    hashSet.add(36);
                    break;
                case 37:
                    field37Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(37);
                    break;
                case 38:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    hashSet.add(38);
                    break;
                case 39:
                    name = SafeParcelReader.createString(parcel, header);
                    hashSet.add(39);
                    break;
                case 40:
                    field40Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(40);
                    break;
                case 41:
                    field41List = SafeParcelReader.createTypedList(parcel, header, ItemScope.CREATOR);
                    hashSet.add(41);
                    break;
                case 42:
                    playerType = SafeParcelReader.createString(parcel, header);
                    hashSet.add(42);
                    break;
                case 43:
                    postOfficeBoxNumber = SafeParcelReader.createString(parcel, header);
                    hashSet.add(43);
                    break;
                case 44:
                    postalCode = SafeParcelReader.createString(parcel, header);
                    hashSet.add(44);
                    break;
                case 45:
                    ratingValue = SafeParcelReader.createString(parcel, header);
                    hashSet.add(45);
                    break;
                case 46:
                    field46Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(46);
                    break;
                case 47:
                    startDate = SafeParcelReader.createString(parcel, header);
                    hashSet.add(47);
                    break;
                case 48:
                    streetAddress = SafeParcelReader.createString(parcel, header);
                    hashSet.add(48);
                    break;
                case 49:
                    text = SafeParcelReader.createString(parcel, header);
                    hashSet.add(49);
                    break;
                case 50:
                    field50Entity = SafeParcelReader.createParcelable(parcel, header, ItemScope.CREATOR);
                    hashSet.add(50);
                    break;
                case 51:
                    thumbnailUrl = SafeParcelReader.createString(parcel, header);
                    hashSet.add(51);
                    break;
                case 52:
                    tickerSymbol = SafeParcelReader.createString(parcel, header);
                    hashSet.add(52);
                    break;
                case 53:
                    type = SafeParcelReader.createString(parcel, header);
                    hashSet.add(53);
                    break;
                case 54:
                    url = SafeParcelReader.createString(parcel, header);
                    hashSet.add(54);
                    break;
                case 55:
                    width = SafeParcelReader.createString(parcel, header);
                    hashSet.add(55);
                    break;
                case 56:
                    worstRating = SafeParcelReader.createString(parcel, header);
                    hashSet.add(56);
                    break;
                default:
                    // Unknown ids, including 35, go to skipUnknownField. They set no field and are not added
                    // to the presence set.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // The loop only stops once the position reaches end, so ending anywhere but exactly at end
        // means a read went past it. In that case ParseException is thrown with end in its message.
        if (parcel.dataPosition() == end) {
            // Arguments are positional and many share the type String or ItemScope. Swapping two of them
            // still compiles but stores values in the wrong fields, so this order must match ItemScope's
            // constructor.
            return new ItemScope(hashSet, versionCode, field2Entity, additionalName, field4Entity, addressCountry,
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
        // This is reached when the position after the loop is past end, for example when the last
        // record's stated size carries the reader beyond the object's end. No ItemScope is
        // returned in that case.
        throw new ParseException("Overread allowed size end=" + end, parcel);
    }

    /**
     * Backs newArray. The array has length i and every element starts null.
     */
    public ItemScope[] newArrayOf(int i) {
        return new ItemScope[i];
    }

    /**
     * Parcelable.Creator is used raw here, so this returns Object. The result is always an ItemScope from
     * read, or read throws.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return read(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // The array is an ItemScope[] at run time even though it is returned as Object[], so
        // callers may cast it back to ItemScope[].
        return newArrayOf(i);
    }
}
