/*
 * Serializes an Email to and from an Android Parcel in the safe-parcel layout: an object header,
 * then tagged fields with id 1 for the version code, 2 for the primary flag and 3 for the value.
 * write emits only fields whose ids are in the instance's indicator set. read rebuilds that set
 * from the ids it actually finds, so a write followed by a read keeps the same fields marked
 * present. The Parcelable.Creator methods forward to the typed read and newArrayOf.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class EmailCreator implements Parcelable.Creator {
    static void write(Email instance, Parcel out, int flags) {
        // begin marks where the header opened; finishObjectHeader needs it at the end, so these
        // two calls must bracket every field write.
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // Only the fields marked as set are written
        Set<Integer> fieldsToWrite = instance.getIndicatorSet();
        if (fieldsToWrite.contains(1)) {
            SafeParcelWriter.writeInt(out, 1, instance.getVersionCode());
        }
        if (fieldsToWrite.contains(2)) {
            SafeParcelWriter.writeBoolean(out, 2, instance.isPrimary());
        }
        if (fieldsToWrite.contains(3)) {
            SafeParcelWriter.writeString(out, 3, instance.getValue(), true);
        }
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    public Email read(Parcel in) {
        boolean z = false;
        int versionCode = 0;
        // end is the position just past this object's data; the loop stops there, so it never
        // consumes fields of whatever follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader(in);
        // Collects the ids of the fields found in the parcel
        Set<Integer> set = new HashSet();
        String str = null;
        while (in.dataPosition() < end) {
            int index = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(index)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(1));
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(in, index);
                    set.add(Integer.valueOf(2));
                    break;
                case 3:
                    str = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(3));
                    break;
                default:
                    // An id this reader does not know is skipped by the size in its header, so
                    // extra fields do not stop the parse.
                    SafeParcelReader.skipUnknownField(in, index);
                    break;
            }
        }
        // The loop ends once the position reaches or passes end; landing exactly on end means
        // every field stayed in bounds, and passing it raises ParseException.
        if (in.dataPosition() == end) {
            // Absent fields keep their defaults: a parcel holding only ids 1 and 3 gives primary
            // false and an indicator set of {1, 3}.
            return new Email(set, versionCode, z, str);
        }
        throw new ParseException("Overread allowed size end=" + end, in);
    }

    public Email[] newArrayOf(int length) {
        return new Email[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return read(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }
}
