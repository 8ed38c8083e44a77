/*
 * Serializes one object to a byte array. Each call builds a fresh zzdl writer over a new in-memory
 * stream, hands it the stored object encoders, value encoders and fallback encoder, and returns
 * whatever bytes the writer produced.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;

public final class zzdo {

  private final Map zza;
  private final Map zzb;
  private final ObjectEncoder zzc;

  public zzdo(Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
    this.zza = objectEncoders;
    this.zzb = valueEncoders;
    this.zzc = fallbackEncoder;
  }

  @NonNull
  public final byte[] zza(@NonNull Object obj) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      // The IOException is swallowed, so any bytes written before a failure are still returned,
      // and an empty array is returned if nothing was written.
      new zzdl(byteArrayOutputStream, this.zza, this.zzb, this.zzc).zzf(obj);
    } catch (IOException ignored) {
    }
    return byteArrayOutputStream.toByteArray();
  }
}
