/*
 * Encodes an Organization into a Parcel and decodes it back using safe-parcel tags 1 to 10. The
 * tags hold the version code, department, description, end date, location, name, primary flag
 * (boolean), start date, title and an int type. write checks the instance's indicator set for each
 * id in ascending order and writes only the ids listed there, between the opening and closing of
 * the object header. read accepts the fields in any order until the header's end, records each id
 * it sees and skips any other id. It passes the values and the id set to the Organization
 * constructor, and a read past the end raises ParseException.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class OrganizationCreator implements Parcelable.Creator {
    static void write(Organization instance, Parcel out, int flags) {
        // begin is the header's position; it is passed back to finishObjectHeader after the chosen
        // fields are written, so the header can record how much data the object holds.
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // Only the fields marked as set are written
        Set<Integer> fieldsToWrite = instance.getIndicatorSet();
        if (fieldsToWrite.contains(1)) {
            SafeParcelWriter.writeInt(out, 1, instance.getVersionCode());
        }
        if (fieldsToWrite.contains(2)) {
            SafeParcelWriter.writeString(out, 2, instance.getDepartment(), true);
        }
        if (fieldsToWrite.contains(3)) {
            SafeParcelWriter.writeString(out, 3, instance.getDescription(), true);
        }
        if (fieldsToWrite.contains(4)) {
            SafeParcelWriter.writeString(out, 4, instance.getEndDate(), true);
        }
        if (fieldsToWrite.contains(5)) {
            SafeParcelWriter.writeString(out, 5, instance.getLocation(), true);
        }
        if (fieldsToWrite.contains(6)) {
            SafeParcelWriter.writeString(out, 6, instance.getName(), true);
        }
        if (fieldsToWrite.contains(7)) {
            // This is the only boolean field; on read it maps to z, which stays false when id 7 is
            // missing, so an absent flag and an explicit false differ only in the indicator set.
            SafeParcelWriter.writeBoolean(out, 7, instance.isPrimary());
        }
        if (fieldsToWrite.contains(8)) {
            SafeParcelWriter.writeString(out, 8, instance.getStartDate(), true);
        }
        if (fieldsToWrite.contains(9)) {
            SafeParcelWriter.writeString(out, 9, instance.getTitle(), true);
        }
        if (fieldsToWrite.contains(10)) {
            SafeParcelWriter.writeInt(out, 10, instance.getType());
        }
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    public Organization read(Parcel in) {
        // Locals are declared out of field order: i is field 10 (type), str is 9 (title), str2 is
        // 8 (start date), z is 7, and str3 to str7 are fields 6 down to 2.
        int i = 0;
        String str = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        // Collects the ids of the fields found in the parcel
        Set<Integer> set = new HashSet();
        String str2 = null;
        boolean z = false;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        int versionCode = 0;
        while (in.dataPosition() < end) {
            int index = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(index)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(1));
                    break;
                case 2:
                    str7 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(2));
                    break;
                case 3:
                    str6 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(3));
                    break;
                case 4:
                    str5 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(4));
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(5));
                    break;
                case 6:
                    str3 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(6));
                    break;
                case 7:
                    z = SafeParcelReader.readBoolean(in, index);
                    set.add(Integer.valueOf(7));
                    break;
                case 8:
                    str2 = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(8));
                    break;
                case 9:
                    str = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(9));
                    break;
                case 10:
                    i = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(10));
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, index);
                    break;
            }
        }
        // A position equal to end means every field stayed within the object; a greater one means
        // some field's length ran past it.
        if (in.dataPosition() == end) {
            // Constructor arguments follow field ids 1 to 10; a parcel with only ids 1 and 6, for
            // example, yields null for every string except the name, primary false, type 0 and the
            // set {1, 6}.
            return new Organization(set, versionCode, str7, str6, str5, str4, str3, z, str2, str, i);
        }
        throw new ParseException("Overread allowed size end=" + end, in);
    }

    public Organization[] newArrayOf(int length) {
        return new Organization[length];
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
