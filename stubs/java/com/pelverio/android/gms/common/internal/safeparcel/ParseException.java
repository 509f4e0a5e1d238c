// Stands in for the Play-services safe-parcel parse error.
package com.pelverio.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class ParseException extends RuntimeException {
    public ParseException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
