/*
 * Writes a Phone into a Parcel and reads it back as a safe-parcel object with tagged fields: 1 for
 * the version code, 3 the legacy type, 4 the value, 5 the label and 6 the type. No field uses id
 * 2, so write never emits it, and read treats a 2 like any unknown id and skips it. The instance's
 * indicator set decides which fields are written. read rebuilds that set from the ids it
 * encounters before calling the Phone constructor.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class PhoneCreator implements Parcelable.Creator {
    static void write(Phone instance, Parcel out, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // Only the fields marked as set are written
        Set<Integer> fieldsToWrite = instance.getIndicatorSet();
        if (fieldsToWrite.contains(1)) {
            SafeParcelWriter.writeInt(out, 1, instance.getVersionCode());
        }
        if (fieldsToWrite.contains(3)) {
            SafeParcelWriter.writeInt(out, 3, instance.getLegacyType());
        }
        if (fieldsToWrite.contains(4)) {
            SafeParcelWriter.writeString(out, 4, instance.getValue(), true);
        }
        if (fieldsToWrite.contains(5)) {
            SafeParcelWriter.writeString(out, 5, instance.getLabel(), true);
        }
        if (fieldsToWrite.contains(6)) {
            SafeParcelWriter.writeInt(out, 6, instance.getType());
        }
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    public Phone read(Parcel in) {
        // i stores the legacy type (field 3), str the label (field 5) and str2 the value (field
        // 4); any that are not in the parcel stay 0 or null.
        int i = 0;
        int type = 0;
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(in);
        // Collects the ids of the fields found in the parcel
        Set<Integer> set = new HashSet();
        String str = null;
        String str2 = null;
        while (in.dataPosition() < end) {
            int index = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(index)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(1));
                    break;
                case 3:
                    i = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(3));
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(4));
                    break;
                case 5:
                    str = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(5));
                    break;
                case 6:
                    type = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(6));
                    break;
                default:
                    // Any id other than 1 or 3 to 6 lands here and is passed over using the size
                    // in its header.
                    SafeParcelReader.skipUnknownField(in, index);
                    break;
            }
        }
        // Reaching end exactly is the only success; the loop exits when the position is at or
        // beyond end, so any other outcome is an overrun.
        if (in.dataPosition() == end) {
            // Unlike the field ids, the constructor arguments are ordered version code, label,
            // type, value, legacy type, so a change here must match the Phone constructor rather
            // than the id sequence.
            return new Phone(set, versionCode, str, type, str2, i);
        }
        throw new ParseException("Overread allowed size end=" + end, in);
    }

    public Phone[] newArrayOf(int length) {
        return new Phone[length];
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
