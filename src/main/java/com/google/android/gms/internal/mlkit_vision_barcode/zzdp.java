/*
 * A ValueEncoderContext that forwards exactly one value to a zzdl writer, tagging it with the
 * field descriptor and inline flag set by zza. zza must be called before each value to clear the
 * one-value guard. Each add method runs the guard first, so a second add without a reset throws
 * EncodingException before anything reaches the writer.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

final class zzdp implements ValueEncoderContext {
  /**
   * True once a value has been written since the last call to zza.
   */
  private boolean zza = false;
  private final zzdl zzd;
  /**
   * Descriptor passed with every write; it stays null until zza is first called.
   */
  private FieldDescriptor zzc;
  /**
   * Inline flag that is passed unchanged to each zzdl write.
   */
  private boolean zzb = false;

  public zzdp(zzdl encoder) {
    this.zzd = encoder;
  }

  // Only one value may be written until the context is reset.
  private final void zzb() {
    if (this.zza) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    this.zza = true;
  }

  @NonNull
  public final ValueEncoderContext add(double value) throws IOException {
    zzb();
    this.zzd.zza(this.zzc, value, this.zzb);
    return this;
  }

  @NonNull
  public final ValueEncoderContext add(float value) throws IOException {
    zzb();
    this.zzd.zzb(this.zzc, value, this.zzb);
    return this;
  }

  @NonNull
  public final ValueEncoderContext add(int value) throws IOException {
    zzb();
    this.zzd.zzd(this.zzc, value, this.zzb);
    return this;
  }

  @NonNull
  public final ValueEncoderContext add(long value) throws IOException {
    zzb();
    this.zzd.zze(this.zzc, value, this.zzb);
    return this;
  }

  @Override
  @NonNull
  public final ValueEncoderContext add(String value) throws IOException {
    zzb();
    this.zzd.zzc(this.zzc, value, this.zzb);
    return this;
  }

  @Override
  @NonNull
  public final ValueEncoderContext add(boolean value) throws IOException {
    zzb();
    // Booleans go through the int path, written as 1 for true and 0 for false.
    this.zzd.zzd(this.zzc, value ? 1 : 0, this.zzb);
    return this;
  }

  @NonNull
  public final ValueEncoderContext add(@NonNull byte[] bytes) throws IOException {
    zzb();
    this.zzd.zzc(this.zzc, bytes, this.zzb);
    return this;
  }

  /**
   * Resets the context for the next value: it clears the written flag so one more add is allowed,
   * and stores the descriptor and inline flag that add will use.
   */
  public final void zza(FieldDescriptor descriptor, boolean inline) {
    this.zza = false;
    this.zzc = descriptor;
    this.zzb = inline;
  }
}
