// Stand-in for ML Kit's generated creator of the driver-licence parcelable zzi (ML Kit is not built
// here): it reads the strings that zzi writes under ids 2 to 15, skipping ids it does not know.
package com.google.android.gms.internal.mlkit_vision_barcode

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

class zzv : Parcelable.Creator<zzi> {
    override fun createFromParcel(parcel: Parcel): zzi {
        val end = SafeParcelReader.validateObjectHeader(parcel)
        val fields = arrayOfNulls<String>(16)
        while (parcel.dataPosition() < end) {
            val header = SafeParcelReader.readHeader(parcel)
            val id = SafeParcelReader.getFieldId(header)
            if (id in 2..15) fields[id] = SafeParcelReader.createString(parcel, header)
            else SafeParcelReader.skipUnknownField(parcel, header)
        }
        SafeParcelReader.ensureAtEnd(parcel, end)
        return zzi(fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9],
            fields[10], fields[11], fields[12], fields[13], fields[14], fields[15])
    }

    override fun newArray(size: Int): Array<zzi?> = arrayOfNulls(size)
}
