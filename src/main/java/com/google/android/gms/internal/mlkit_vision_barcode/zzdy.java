/*
 * Immutable value built from a zzdw, with equals and hashCode defined over its fields and getters
 * tagged with zzdj numbers 1, 3, 5, 6 and 7. Numbers 2 and 4 have no getter; they line up with zzb
 * and zzd, which the constructor always sets to null.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.android.gms.common.internal.Objects;

public final class zzdy {

  private final zzmy zze;

  private final zzkj zza;

  private final Boolean zzb;

  private final Boolean zzc;

  private final zzjy zzd;
  private final zzcc zzg;
  private final zzcc zzf;

  /**
   * The builder's Boolean goes into zzc, while zzb and zzd receive null because zzdw has no values
   * for them.
   */
  public zzdy(zzdw detectorOptionsBuilder, zzdx builderMarker) {
    this.zza = zzdw.zzi(detectorOptionsBuilder);
    this.zzb = null;
    this.zzc = zzdw.zzk(detectorOptionsBuilder);
    this.zzd = null;
    this.zze = zzdw.zzj(detectorOptionsBuilder);
    this.zzf = zzdw.zza(detectorOptionsBuilder);
    this.zzg = zzdw.zzb(detectorOptionsBuilder);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof zzdy)) {
      return false;
    }
    zzdy detectorOptions = (zzdy) obj;
    // The two null-to-null comparisons always hold, so equality rests on zza, zzc, zze, zzf and
    // zzg, the same fields that feed hashCode.
    return Objects.equal(this.zza, detectorOptions.zza)
        && Objects.equal((Object) null, (Object) null)
        && Objects.equal(this.zzc, detectorOptions.zzc)
        && Objects.equal(null, null)
        && Objects.equal(this.zze, detectorOptions.zze)
        && Objects.equal(this.zzf, detectorOptions.zzf)
        && Objects.equal(this.zzg, detectorOptions.zzg);
  }

  @Override
  public final int hashCode() {
    // The nulls sit in the zzb and zzd positions, so the hash covers the same five non-null fields
    // that equals compares.
    return Objects.hashCode(this.zza, null, this.zzc, null, this.zze, this.zzf, this.zzg);
  }

  /**
   * zzf comes from the builder's zzc setter, and zzg, returned by zzb below, comes from its zzd
   * setter.
   */
  @zzdj(zza = 6)
  public final zzcc zza() {
    return zzf;
  }

  @zzdj(zza = 7)
  public final zzcc zzb() {
    return zzg;
  }

  @zzdj(zza = 1)
  public final zzkj zzc() {
    return zza;
  }

  @zzdj(zza = 5)
  public final zzmy zzd() {
    return zze;
  }

  @zzdj(zza = 3)
  public final Boolean zze() {
    return zzc;
  }
}
