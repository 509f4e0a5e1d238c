/*
 * Moves a Name between its object form and a Parcel, using safe-parcel tag 1 for the version code
 * and tags 2 to 7 for six strings: family name, formatted form, given name, honorific prefix,
 * honorific suffix and middle name. write includes a part only when its id is in the indicator
 * set, so an unset part is left out of the parcel rather than written as a value. read gathers the
 * parts in whatever order they arrive until the object's end and collects their ids. It then
 * passes the values and the id set to the Name constructor.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class NameCreator implements Parcelable.Creator {
    static void write(Name instance, Parcel out, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // Only the fields marked as set are written
        Set<Integer> fieldsToWrite = instance.getIndicatorSet();
        if (fieldsToWrite.contains(1)) {
            SafeParcelWriter.writeInt(out, 1, instance.getVersionCode());
        }
        if (fieldsToWrite.contains(2)) {
            SafeParcelWriter.writeString(out, 2, instance.getFamilyName(), true);
        }
        if (fieldsToWrite.contains(3)) {
            SafeParcelWriter.writeString(out, 3, instance.getFormatted(), true);
        }
        if (fieldsToWrite.contains(4)) {
            SafeParcelWriter.writeString(out, 4, instance.getGivenName(), true);
        }
        if (fieldsToWrite.contains(5)) {
            SafeParcelWriter.writeString(out, 5, instance.getHonorificPrefix(), true);
        }
        if (fieldsToWrite.contains(6)) {
            SafeParcelWriter.writeString(out, 6, instance.getHonorificSuffix(), true);
        }
        if (fieldsToWrite.contains(7)) {
            SafeParcelWriter.writeString(out, 7, instance.getMiddleName(), true);
        }
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    public Name read(Parcel in) {
        // The str locals are numbered in reverse of the field ids: str6 holds field 2 (family
        // name) and str holds field 7 (middle name); keep this pairing in mind when changing the
        // switch or the constructor call.
        String str = null;
        int versionCode = 0;
        String str2 = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        // Collects the ids of the fields found in the parcel
        Set<Integer> set = new HashSet();
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        // Dispatch is by id, not by position, so fields written in any sequence decode the same.
        while (in.dataPosition() < end) {
            int index = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(index)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(1));
                    break;
                case 2:
                    str6 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(2));
                    break;
                case 3:
                    str5 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(3));
                    break;
                case 4:
                    str4 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(4));
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(5));
                    break;
                case 6:
                    str2 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(6));
                    break;
                case 7:
                    str = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(7));
                    break;
                default:
                    // An id outside 1 to 7, such as an 8, is skipped using the size in its header,
                    // so the loop stays aligned on the next header.
                    SafeParcelReader.skipUnknownField(in, index);
                    break;
            }
        }
        // Equality with end confirms the last field ended at the object boundary; overshooting it
        // throws below instead of returning a partial Name.
        if (in.dataPosition() == end) {
            // Arguments run in field-id order 2 to 7, which is why the reversed locals appear as
            // str6 down to str.
            return new Name(set, versionCode, str6, str5, str4, str3, str2, str);
        }
        throw new ParseException("Overread allowed size end=" + end, in);
    }

    public Name[] newArrayOf(int length) {
        return new Name[length];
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
