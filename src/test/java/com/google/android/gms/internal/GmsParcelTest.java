/*
 * Round-trip tests for safe-parcel value classes: each object is written to a Parcel, read back
 * through its CREATOR, and checked both through getters and by comparing the marshalled bytes.
 * roundTrip appends a sentinel int after the object, so a reader that stops short of the object's
 * end or runs past it is caught. ids builds the indicator set of field ids that decides which
 * fields are written, and entity fills the long ItemScope constructor with nulls except for the
 * few fields under test. The last test writes headers by hand with SafeParcelWriter to check that
 * unknown field ids are skipped and that a byte count too small for the fields throws
 * ParseException.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GmsParcelTest {

    private static Set<Integer> ids(Integer... ids) {
        // A HashSet, so duplicate ids collapse and order does not matter.
        return new HashSet<Integer>(Arrays.asList(ids));
    }

    private static byte[] marshall(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The bytes are taken before recycle, which hands the parcel back to the pool.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /** Writes value, reads it back with creator, and checks that the copy writes the same bytes. */
    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Sentinel after the object: if the creator consumes exactly the object, the next int read
        // is 42.
        parcel.writeInt(42);
        // Rewinds to the start so the creator reads from the first byte written.
        parcel.setDataPosition(0);
        T copy = (T) creator.createFromParcel(parcel);
        assertEquals("reading stops at the object's end", 42, parcel.readInt());
        parcel.recycle();
        // Equal bytes cover fields that the getters do not expose.
        assertArrayEquals(marshall(value), marshall(copy));
        return copy;
    }

    @Test
    public void valueObjectsReadBackEqual() {
        // Indicator ids 1 to 3 with version code 1; the getter returns the string passed last.
        Email email = roundTrip(new Email(ids(1, 2, 3), 1, true, "a@b.c"), Email.CREATOR);
        assertEquals("a@b.c", email.getValue());
        roundTrip(new ImageInfo(ids(1, 2, 3, 4), 1, 40, "http://i/x.png", 30), ImageInfo.CREATOR);
        roundTrip(new ImageOffsets(ids(1, 2, 3), 1, 5, 7), ImageOffsets.CREATOR);
        roundTrip(new Name(ids(1, 2, 3, 4, 5, 6, 7), 1, "Fam", "Dr A B Fam", "A", "Dr", "Jr", "B"),
                Name.CREATOR);
        roundTrip(new Organization(ids(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), 1, "Dept", "Desc", "2010",
                "Town", "Org", true, "2001", "Boss", 2), Organization.CREATOR);
        roundTrip(new Url(ids(1, 2), 1, "http://u"), Url.CREATOR);

        // Only the listed ids are sent, so 2 is absent from this Phone's set.
        Phone phone = roundTrip(new Phone(ids(1, 3, 4, 5, 6), 1, "home", 2, "555", 3), Phone.CREATOR);
        assertEquals("home", phone.getLabel());
        assertEquals("555", phone.getValue());
        assertEquals(3, phone.getLegacyType());

        // Fields outside the indicator set are not sent; a null string in it comes back null.
        Email partial = roundTrip(new Email(ids(3), 4, true, null), Email.CREATOR);
        // Only id 3 was listed, so the copy's set is {3} alone.
        assertEquals(ids(3), partial.getIndicatorSet());
        // The version code 4 passed in was not in the set, so it is not written and reads back as
        // 0.
        assertEquals(0, partial.getVersionCode());
        // A null string in the set is written as null and comes back null, not empty.
        assertNull(partial.getValue());
    }

    private static ItemScope entity(Set<Integer> set, ItemScope child, List<String> names, List<ItemScope> list,
            String text, double latitude) {
        // Apart from the set, child, names, list, text and latitude arguments, every field is null
        // except version 1, the constant 3 and longitude -8.5.
        return new ItemScope(set, 1, child, names, null, null, null, null, list, 3, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, latitude, null, -8.5, null, null, null,
                null, null, null, null, null, null, null, text, null, null, null, null, null, null,
                null);
    }

    @Test
    public void entityWithNestedEntitiesAndListsReadsBackEqual() {
        // A leaf with only ids 1 and 49 in its set carries no child.
        ItemScope leaf = entity(ids(1, 49), null, null, null, "leaf", 0);
        ItemScope middle = entity(ids(1, 2, 36), leaf, null, null, null, 1.25);
        // The root reaches the leaf both through the middle entity and directly in its list, so
        // nested objects are written in two places.
        ItemScope root = entity(ids(1, 2, 3, 8, 9, 36, 38, 49), middle, Arrays.asList("x", "y"),
                Arrays.asList(leaf, middle), null, 51.5);

        ItemScope copy = roundTrip(root, ItemScope.CREATOR);
        assertEquals(Arrays.asList("x", "y"), copy.getAdditionalName());
        assertEquals("leaf", copy.jb().jb().getText());
        // The list's second element is the middle entity, and its latitude comes back exactly,
        // with a zero delta.
        assertEquals(1.25, copy.jd().get(1).getLatitude(), 0);
        // Longitude -8.5 is given to every entity, but reading it back checks that double fields
        // survive.
        assertEquals(-8.5, copy.getLongitude(), 0);
        // The root's text was null with id 49 in its set, so it reads back null.
        assertNull(copy.getText());

        // A null child and an empty list, passed with ids 2 and 8, come back as null and an empty
        // list.
        ItemScope empty = roundTrip(entity(ids(2, 8), null, null, Collections.<ItemScope>emptyList(), null, 0),
                ItemScope.CREATOR);
        assertNull(empty.jb());
        assertEquals(0, empty.jd().size());
    }

    @Test
    public void unknownFieldsAreSkippedAndOverreadThrows() {
        Parcel parcel = Parcel.obtain();
        // The returned position is where finishObjectHeader later writes the object's byte count.
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 2 is written but is not among the ids the Phone reader records, so it must be
        // skipped.
        SafeParcelWriter.writeString(parcel, 2, "not read", true);
        SafeParcelWriter.writeString(parcel, 4, "555", true);
        SafeParcelWriter.finishObjectHeader(parcel, begin);
        parcel.setDataPosition(0);
        Phone phone = Phone.CREATOR.read(parcel);
        // Only field 4 lands in the indicator set, proving field 2 was skipped by its size and not
        // misread.
        assertEquals(ids(4), phone.getIndicatorSet());
        assertEquals("555", phone.getValue());
        parcel.recycle();

        // The object's byte count follows its header word; it claims 4 bytes, but its one field
        // takes 8.
        Parcel bad = Parcel.obtain();
        // The object header is finished with a count of 0 before the field exists, so the count
        // has to be patched by hand.
        SafeParcelWriter.finishObjectHeader(bad, SafeParcelWriter.beginObjectHeader(bad));
        // The int field takes 8 bytes: a 4-byte header word and the 4-byte value, from offset 8 to
        // 16.
        SafeParcelWriter.writeInt(bad, 1, 7);
        // Offset 4 holds the byte count that follows the header word.
        bad.setDataPosition(4);
        bad.writeInt(4);
        bad.setDataPosition(0);
        // Data starts at 8 and the claimed 4 bytes end at 12, which is the end the message
        // reports.
        assertTrue(assertThrows(ParseException.class, () -> Url.CREATOR.read(bad)).getMessage()
                .startsWith("Overread allowed size end=12"));
        bad.setDataPosition(0);
        // The same parcel also fails through createFromParcel, so ItemScope's reader checks the
        // bound too.
        assertThrows(ParseException.class, () -> ItemScope.CREATOR.createFromParcel(bad));
        bad.recycle();
    }
}
