// Stands in for the Play-services safe-parcel writer. Layout of this stand-in: each field is an int
// id, an int byte count and the value; an object is a field with id OBJECT_HEADER around its fields.
// A null value is a field of 0 bytes.
package com.pelverio.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class SafeParcelWriter {
    static final int OBJECT_HEADER = -1;

    /** Writes the id and a byte count to be filled by {@link #finishField}; returns the value's start. */
    static int beginField(Parcel out, int id) {
        out.writeInt(id);
        out.writeInt(0);
        return out.dataPosition();
    }

    static void finishField(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel out) {
        return beginField(out, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel out, int begin) {
        finishField(out, begin);
    }

    public static void writeInt(Parcel out, int id, int value) {
        int start = beginField(out, id);
        out.writeInt(value);
        finishField(out, start);
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        writeInt(out, id, value ? 1 : 0);
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int start = beginField(out, id);
        if (value != null) {
            out.writeString(value);
        }
        finishField(out, start);
    }
}
