/*
 * Immutable value copied from a zzdv builder, holding a zzdy, an Integer and a zzjs, with getters
 * tagged by zzdj numbers 1, 2 and 3.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzea {
  private final Integer zzb;
  private final zzjs zzc;
  private final zzdy zza;

  public zzea(zzdv eventBuilder, zzdz factoryMarker) {
    this.zza = zzdv.zzd(eventBuilder);
    // The Integer has already been masked non-negative by zzdv.zza, or is null if it was never
    // set.
    this.zzb = zzdv.zzg(eventBuilder);
    this.zzc = zzdv.zzf(eventBuilder);
  }

  @zzdj(zza = 1)
  public final zzdy zza() {
    return zza;
  }

  @zzdj(zza = 3)
  public final zzjs zzb() {
    return zzc;
  }

  @zzdj(zza = 2)
  public final Integer zzc() {
    return zzb;
  }
}
