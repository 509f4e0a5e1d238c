/*
 * Converts an ImageInfo to and from a Parcel using safe-parcel field tags: id 1 holds the version
 * code, 2 the height, 3 the URL string and 4 the width. write sends only the ids listed in the
 * instance's indicator set, between a header opened first and closed last. read walks tagged
 * fields up to the object's end and records each id it meets, so the rebuilt instance reports the
 * same presence. createFromParcel and newArray are the untyped entry points and delegate to read
 * and newArrayOf.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class ImageInfoCreator implements Parcelable.Creator {
    static void write(ImageInfo instance, Parcel out, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // Only the fields marked as set are written
        Set<Integer> fieldsToWrite = instance.getIndicatorSet();
        if (fieldsToWrite.contains(1)) {
            SafeParcelWriter.writeInt(out, 1, instance.getVersionCode());
        }
        if (fieldsToWrite.contains(2)) {
            SafeParcelWriter.writeInt(out, 2, instance.getHeight());
        }
        if (fieldsToWrite.contains(3)) {
            SafeParcelWriter.writeString(out, 3, instance.getUrl(), true);
        }
        if (fieldsToWrite.contains(4)) {
            SafeParcelWriter.writeInt(out, 4, instance.getWidth());
        }
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    public ImageInfo read(Parcel in) {
        String str = null;
        // i receives the height from field 2; like the other locals it keeps its default when the
        // field is absent, so an image with no height recorded comes back with 0.
        int i = 0;
        int width = 0;
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(in);
        // Collects the ids of the fields found in the parcel
        Set<Integer> set = new HashSet();
        while (in.dataPosition() < end) {
            int index = SafeParcelReader.readHeader(in);
            // getFieldId takes the id out of the header just read; readInt and createString
            // receive that same header so they know the size of the field they consume.
            switch (SafeParcelReader.getFieldId(index)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(1));
                    break;
                case 2:
                    i = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(2));
                    break;
                case 3:
                    str = SafeParcelReader.createString(in, index);
                    set.add(Integer.valueOf(3));
                    break;
                case 4:
                    width = SafeParcelReader.readInt(in, index);
                    set.add(Integer.valueOf(4));
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, index);
                    break;
            }
        }
        // Only an exact landing on end is accepted; a position past end means the last field
        // claimed more bytes than the object header allowed.
        if (in.dataPosition() == end) {
            // Arguments follow field-id order: version code, height, URL, width.
            return new ImageInfo(set, versionCode, i, str, width);
        }
        throw new ParseException("Overread allowed size end=" + end, in);
    }

    public ImageInfo[] newArrayOf(int length) {
        return new ImageInfo[length];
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
