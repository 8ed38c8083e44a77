/*
 * Writes a zzkh into an ObjectEncoderContext as its one field, api, taking the value from zza. The
 * descriptor is built once in the static block, with the annotation HashCombiner returns for tag
 * 1.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import unnamed.HashCombiner;

final class zzgw implements ObjectEncoder {
  static final zzgw zza = new zzgw();
  private static final FieldDescriptor zzb;

  static {
    Annotation annotation = HashCombiner.annotationForTag(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("api").withProperty(annotation).build();
  }

  /**
   * Private, so the shared zza is the only instance, and encode keeps no per-call state.
   */
  private zzgw() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException unless callers pass a zzkh and an ObjectEncoderContext.
    zzkh apiUsage = (zzkh) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) obj2;
    context.add(zzb, apiUsage.zza());
  }
}
