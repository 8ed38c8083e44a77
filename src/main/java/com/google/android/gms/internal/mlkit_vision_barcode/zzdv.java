/*
 * Fluent builder for zzea that holds an Integer, a zzjs and a zzdy. Its static accessors let the
 * zzea constructor read these fields, and zze builds a zzea from the current values.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzdv {

  private Integer zzb;
  private zzjs zzc;
  private zzdy zza;

  public static zzdy zzd(zzdv eventBuilder) {
    return eventBuilder.zza;
  }

  public static zzjs zzf(zzdv eventBuilder) {
    return eventBuilder.zzc;
  }

  public static Integer zzg(zzdv eventBuilder) {
    return eventBuilder.zzb;
  }

  /**
   * Unboxing means a null argument throws NullPointerException; for example, -1 (0xffffffff) is
   * stored as 2147483647.
   */
  public final zzdv zza(Integer value) {
    // Clears the sign bit so the stored value is never negative.
    this.zzb = value.intValue() & 0x7fffffff;
    return this;
  }

  public final zzdv zzb(zzjs encodingType) {
    this.zzc = encodingType;
    return this;
  }

  public final zzdv zzc(zzdy detectorOptions) {
    this.zza = detectorOptions;
    return this;
  }

  public final zzea zze() {
    return new zzea(this, null);
  }
}
