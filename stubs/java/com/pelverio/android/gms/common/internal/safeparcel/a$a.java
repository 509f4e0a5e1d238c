// Stands in for the Play-services safe-parcel parse error under the name id.java imports.
package com.pelverio.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class a$a extends ParseException {
    public a$a(String message, Parcel parcel) {
        super(message, parcel);
    }
}
