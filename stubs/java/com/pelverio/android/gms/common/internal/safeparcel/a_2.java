// Stands in for the Play-services safe-parcel reader under the name id.java imports; reads the
// layout of SafeParcelWriter, where a field of 0 bytes holds null.
package com.pelverio.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class a_2 {
    public static int o(Parcel in) {
        return SafeParcelReader.validateObjectHeader(in);
    }

    public static int n(Parcel in) {
        return SafeParcelReader.readHeader(in);
    }

    public static int R(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    public static int g(Parcel in, int header) {
        return SafeParcelReader.readInt(in, header);
    }

    public static double l(Parcel in, int header) {
        SafeParcelReader.readSize(in);
        return in.readDouble();
    }

    public static String n(Parcel in, int header) {
        return SafeParcelReader.createString(in, header);
    }

    public static ArrayList<String> A(Parcel in, int header) {
        return SafeParcelReader.readSize(in) == 0 ? null : in.createStringArrayList();
    }

    public static <T> T a(Parcel in, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.readSize(in) == 0 ? null : creator.createFromParcel(in);
    }

    public static <T> ArrayList<T> c(Parcel in, int header, Parcelable.Creator<T> creator) {
        if (SafeParcelReader.readSize(in) == 0) {
            return null;
        }
        int count = in.readInt();
        ArrayList<T> list = new ArrayList<T>(count);
        for (int i = 0; i < count; i++) {
            list.add(creator.createFromParcel(in));
        }
        return list;
    }

    public static void b(Parcel in, int header) {
        SafeParcelReader.skipUnknownField(in, header);
    }
}
