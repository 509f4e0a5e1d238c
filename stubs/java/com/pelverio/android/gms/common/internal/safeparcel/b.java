// Stands in for the Play-services safe-parcel writer under the name id.java imports; writes the
// layout of SafeParcelWriter.
package com.pelverio.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class b {
    public static int p(Parcel out) {
        return SafeParcelWriter.beginObjectHeader(out);
    }

    public static void F(Parcel out, int begin) {
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    public static void c(Parcel out, int id, int value) {
        SafeParcelWriter.writeInt(out, id, value);
    }

    public static void a(Parcel out, int id, double value) {
        int start = SafeParcelWriter.beginField(out, id);
        out.writeDouble(value);
        SafeParcelWriter.finishField(out, start);
    }

    public static void a(Parcel out, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(out, id, value, writeNull);
    }

    public static void a(Parcel out, int id, List<String> value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int start = SafeParcelWriter.beginField(out, id);
        if (value != null) {
            out.writeStringList(value);
        }
        SafeParcelWriter.finishField(out, start);
    }

    public static void a(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int start = SafeParcelWriter.beginField(out, id);
        if (value != null) {
            value.writeToParcel(out, flags);
        }
        SafeParcelWriter.finishField(out, start);
    }

    public static void b(Parcel out, int id, List<? extends Parcelable> value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int start = SafeParcelWriter.beginField(out, id);
        if (value != null) {
            out.writeInt(value.size());
            for (Parcelable item : value) {
                item.writeToParcel(out, 0);
            }
        }
        SafeParcelWriter.finishField(out, start);
    }
}
