/*
 * Holds fourteen string fields and writes them to an Android Parcel in the SafeParcelable format.
 * Each field carries an id from 2 to 15, and the same ids appear on the constructor parameters and
 * in writeToParcel. Reading back goes through CREATOR, which is a zzv.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * The creator name is given as "DriverLicenseCreator", and id 1 is reserved, so no field may use
 * it. Any new field needs an id above 15.
 */
@SafeParcelable.Class(creator = "DriverLicenseCreator")
@SafeParcelable.Reserved(value = {1})
public final class zzi extends AbstractSafeParcelable {
    // Set in the static block. It is the object the Parcelable machinery uses to rebuild a zzi
    // from a Parcel.
    public static final Parcelable.Creator<zzi> CREATOR;
    // Each public field's id must match the id passed for it in writeToParcel and the Param id in
    // the annotated constructor. For example, id 2 links zza, field2 and the first writeString
    // call.
    @SafeParcelable.Field(id = 2)
    public String zza;
    @SafeParcelable.Field(id = 3)
    public String zzb;
    @SafeParcelable.Field(id = 4)
    public String zzc;
    @SafeParcelable.Field(id = 5)
    public String zzd;
    @SafeParcelable.Field(id = 6)
    public String zze;
    @SafeParcelable.Field(id = 7)
    public String zzf;
    @SafeParcelable.Field(id = 8)
    public String zzg;
    @SafeParcelable.Field(id = 9)
    public String zzh;
    @SafeParcelable.Field(id = 10)
    public String zzi;
    @SafeParcelable.Field(id = 11)
    public String zzj;
    @SafeParcelable.Field(id = 12)
    public String zzk;
    @SafeParcelable.Field(id = 13)
    public String zzl;
    @SafeParcelable.Field(id = 14)
    public String zzm;
    @SafeParcelable.Field(id = 15)
    public String zzn;

    static {
        CREATOR = new zzv();
    }

    // Leaves all fourteen fields null. Since writeToParcel passes false for writing nulls, such an
    // object writes only the header.
    public zzi() {
    }

    // Marked as the SafeParcelable constructor, with parameters mapped by id: field2 goes to zza,
    // and so on to field15 into zzn. Every value is stored as given, including null.
    @SafeParcelable.Constructor
    public zzi(@SafeParcelable.Param(id = 2) String field2, @SafeParcelable.Param(id = 3) String field3, @SafeParcelable.Param(id = 4) String field4, @SafeParcelable.Param(id = 5) String field5, @SafeParcelable.Param(id = 6) String field6, @SafeParcelable.Param(id = 7) String field7, @SafeParcelable.Param(id = 8) String field8, @SafeParcelable.Param(id = 9) String field9, @SafeParcelable.Param(id = 10) String field10, @SafeParcelable.Param(id = 11) String field11, @SafeParcelable.Param(id = 12) String field12, @SafeParcelable.Param(id = 13) String field13, @SafeParcelable.Param(id = 14) String field14, @SafeParcelable.Param(id = 15) String field15) {
        super();
        this.zza = field2;
        this.zzb = field3;
        this.zzc = field4;
        this.zzd = field5;
        this.zze = field6;
        this.zzf = field7;
        this.zzg = field8;
        this.zzh = field9;
        this.zzi = field10;
        this.zzj = field11;
        this.zzk = field12;
        this.zzl = field13;
        this.zzm = field14;
        this.zzn = field15;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens a sized object header and returns its position, which finishObjectHeader later
        // needs to fill in the total length.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null string is skipped rather than written, so the reader sees
        // that id as absent.
        SafeParcelWriter.writeString(parcel, 2, this.zza, false);
        SafeParcelWriter.writeString(parcel, 3, this.zzb, false);
        SafeParcelWriter.writeString(parcel, 4, this.zzc, false);
        SafeParcelWriter.writeString(parcel, 5, this.zzd, false);
        SafeParcelWriter.writeString(parcel, 6, this.zze, false);
        SafeParcelWriter.writeString(parcel, 7, this.zzf, false);
        SafeParcelWriter.writeString(parcel, 8, this.zzg, false);
        SafeParcelWriter.writeString(parcel, 9, this.zzh, false);
        SafeParcelWriter.writeString(parcel, 10, this.zzi, false);
        SafeParcelWriter.writeString(parcel, 11, this.zzj, false);
        SafeParcelWriter.writeString(parcel, 12, this.zzk, false);
        SafeParcelWriter.writeString(parcel, 13, this.zzl, false);
        SafeParcelWriter.writeString(parcel, 14, this.zzm, false);
        SafeParcelWriter.writeString(parcel, 15, this.zzn, false);
        // Must come after every field write, because it patches the header at headerPosition with
        // the number of bytes written since.
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
