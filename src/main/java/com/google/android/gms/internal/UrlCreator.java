/*
 * Carries a Url across a Parcel as a safe-parcel object with two tagged fields, the version code
 * (id 1) and the URL string (id 2). write emits each field only if its id is in the instance's
 * indicator set. read collects the ids it finds into a new set, so the rebuilt Url records which
 * fields arrived. Parsing stops at the end given by the object header and fails if a field ran
 * past it.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class UrlCreator implements Parcelable.Creator {
    static void write(Url instance, Parcel out, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // Only the fields marked as set are written
        Set<Integer> fieldsToWrite = instance.getIndicatorSet();
        if (fieldsToWrite.contains(1)) {
            SafeParcelWriter.writeInt(out, 1, instance.getVersionCode());
        }
        if (fieldsToWrite.contains(2)) {
            SafeParcelWriter.writeString(out, 2, instance.getUrl(), true);
        }
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    public Url read(Parcel in) {
        int versionCode = 0;
        String str = null;
        // end comes from the object header; reading stops there even if more parcel data follows,
        // which lets this object sit among others in one parcel.
        int end = SafeParcelReader.validateObjectHeader(in);
        // Collects the ids of the fields found in the parcel
        Set<Integer> set = new HashSet();
        while (in.dataPosition() < end) {
            int index = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(index)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(1));
                    break;
                case 2:
                    str = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(2));
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, index);
                    break;
            }
        }
        if (in.dataPosition() == end) {
            // An object with no fields yields version code 0, a null URL and an empty set.
            return new Url(set, versionCode, str);
        }
        throw new ParseException("Overread allowed size end=" + end, in);
    }

    public Url[] newArrayOf(int length) {
        return new Url[length];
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
