/*
 * Fluent builder for zzdy that stores a zzkj, a zzmy, a Boolean and two zzcc values. The static
 * accessors expose these values to the zzdy constructor, and zzh creates the zzdy.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzdw {

  private Boolean zzb;
  private zzmy zzc;
  private zzkj zza;
  private zzcc zzd;
  private zzcc zze;

  public static zzcc zza(zzdw detectorOptionsBuilder) {
    return detectorOptionsBuilder.zzd;
  }

  public static zzcc zzb(zzdw detectorOptionsBuilder) {
    return detectorOptionsBuilder.zze;
  }

  public static zzkj zzi(zzdw detectorOptionsBuilder) {
    return detectorOptionsBuilder.zza;
  }

  public static zzmy zzj(zzdw detectorOptionsBuilder) {
    return detectorOptionsBuilder.zzc;
  }

  public static Boolean zzk(zzdw detectorOptionsBuilder) {
    return detectorOptionsBuilder.zzb;
  }

  /**
   * zzc sets the zzcc that the static zza returns, and zzd sets the one that zzb returns. zzdy
   * copies them into its zzf and zzg respectively.
   */
  public final zzdw zzc(zzcc timestamp) {
    this.zzd = timestamp;
    return this;
  }

  public final zzdw zzd(zzcc timestamp) {
    this.zze = timestamp;
    return this;
  }

  public final zzdw zzf(Boolean value) {
    this.zzb = value;
    return this;
  }

  public final zzdw zzg(zzmy barcodeFormatHolder) {
    this.zzc = barcodeFormatHolder;
    return this;
  }

  public final zzdw zze(zzkj modelType) {
    this.zza = modelType;
    return this;
  }

  /**
   * Fields never set stay null and are copied as null. Each call makes a new zzdy from the current
   * values, so the builder can be reused.
   */
  public final zzdy zzh() {
    return new zzdy(this, null);
  }
}
