/*
 * Reads and writes ImageOffsets through a Parcel as a safe-parcel object with three int fields:
 * version code (id 1), left offset (id 2) and top offset (id 3). The instance's indicator set
 * tracks which fields are present. write skips any id not in it, and read fills a fresh set from
 * the ids it sees, leaving missing offsets at 0. A ParseException reports an object whose fields
 * run past its declared end.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class ImageOffsetsCreator implements Parcelable.Creator {
    static void write(ImageOffsets instance, Parcel out, int flags) {
        // The header is opened before any field and closed after the last one, because the closing
        // call uses begin to fill in the size that validateObjectHeader later turns into end.
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // Only the fields marked as set are written
        Set<Integer> fieldsToWrite = instance.getIndicatorSet();
        if (fieldsToWrite.contains(1)) {
            SafeParcelWriter.writeInt(out, 1, instance.getVersionCode());
        }
        if (fieldsToWrite.contains(2)) {
            SafeParcelWriter.writeInt(out, 2, instance.getLeftImageOffset());
        }
        if (fieldsToWrite.contains(3)) {
            SafeParcelWriter.writeInt(out, 3, instance.getTopImageOffset());
        }
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    public ImageOffsets read(Parcel in) {
        int versionCode = 0;
        int leftImageOffset = 0;
        int topImageOffset = 0;
        int end = SafeParcelReader.validateObjectHeader(in);
        // Collects the ids of the fields found in the parcel
        Set<Integer> set = new HashSet();
        // Each pass consumes one header and its field body, so the position moves toward end; a
        // field repeated in the parcel overwrites the earlier value, and the set keeps the id
        // once.
        while (in.dataPosition() < end) {
            int index = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(index)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(1));
                    break;
                case 2:
                    leftImageOffset = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(2));
                    break;
                case 3:
                    topImageOffset = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(3));
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, index);
                    break;
            }
        }
        if (in.dataPosition() == end) {
            // If only field 2 is present, for instance, this yields version code 0, the left
            // offset as read, top offset 0 and the set {2}.
            return new ImageOffsets(set, versionCode, leftImageOffset, topImageOffset);
        }
        throw new ParseException("Overread allowed size end=" + end, in);
    }

    public ImageOffsets[] newArrayOf(int length) {
        return new ImageOffsets[length];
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
