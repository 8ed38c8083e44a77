/*
 * Writes a zzjz into an ObjectEncoderContext as three named fields: detectorOptions, eventType and
 * errorCode. The static block builds one FieldDescriptor per field once, and encode adds the
 * object's zza, zzb and zzc values under them in that order. The shared instance zza keeps no
 * per-call state, so one instance serves every call.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import unnamed.HashCombiner;

final class zzgp implements ObjectEncoder {
  static final zzgp zza = new zzgp();
  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;

  static {
    // Each descriptor carries the annotation HashCombiner returns for its own tag, 1 to 3 in field
    // order, so no two fields here share a tag.
    Annotation annotation = HashCombiner.annotationForTag(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("detectorOptions").withProperty(annotation).build();
    Annotation annotation1 = HashCombiner.annotationForTag(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = FieldDescriptor.builder("eventType").withProperty(annotation1).build();
    Annotation annotation2 = HashCombiner.annotationForTag(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
  }

  /**
   * Private, so zza is the only instance.
   */
  private zzgp() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException unless callers pass a zzjz and an ObjectEncoderContext.
    zzjz detectorEvent = (zzjz) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) obj2;
    context.add(zzb, detectorEvent.zza());
    context.add(zzc, detectorEvent.zzb());
    context.add(zzd, detectorEvent.zzc());
  }
}
