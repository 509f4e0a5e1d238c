// Stands in for the Play-services safe-parcel reader; reads the layout SafeParcelWriter writes.
package com.pelverio.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class SafeParcelReader {
    /** Reads the object header; returns the position where the object's fields end. */
    public static int validateObjectHeader(Parcel in) {
        int header = readHeader(in);
        int size = readSize(in);
        int start = in.dataPosition();
        if (header != SafeParcelWriter.OBJECT_HEADER) {
            throw new ParseException("Expected object header, got " + header, in);
        }
        if (size < 0 || start + size > in.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " size=" + size, in);
        }
        return start + size;
    }

    /** Reads a field's id; its byte count follows and is read by the value readers. */
    public static int readHeader(Parcel in) {
        return in.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    static int readSize(Parcel in) {
        return in.readInt();
    }

    public static int readInt(Parcel in, int header) {
        readSize(in);
        return in.readInt();
    }

    public static boolean readBoolean(Parcel in, int header) {
        return readInt(in, header) != 0;
    }

    public static String createString(Parcel in, int header) {
        return readSize(in) == 0 ? null : in.readString();
    }

    public static void skipUnknownField(Parcel in, int header) {
        int size = readSize(in);
        in.setDataPosition(in.dataPosition() + size);
    }
}
