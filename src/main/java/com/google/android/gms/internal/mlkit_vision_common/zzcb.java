/*
 * Writes a zzbg to an ObjectEncoderContext as three named fields, logEventKey, eventCount and
 * inferenceDurationStats, read from its zza, zzb and zzc accessors. The descriptors are built once
 * when the class loads and reused by every encode call on the shared instance zza, which the
 * private constructor keeps unique.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzcb implements ObjectEncoder {
  static final zzcb zza = new zzcb();

  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;

  private zzcb() {}

  static {
    Annotation annotation;
    annotation = u.e(1);
    HashMap hashMap = new HashMap();
    hashMap.put(annotation.annotationType(), annotation);
    // Each descriptor carries the annotation that u.e returns for its own argument, here 1, then 2
    // and 3 for the next two fields.
    zzb = FieldDescriptor.builder("logEventKey").withProperty(annotation).build();
    annotation = u.e(2);
    HashMap hashMap2 = new HashMap();
    hashMap2.put(annotation.annotationType(), annotation);
    zzc = FieldDescriptor.builder("eventCount").withProperty(annotation).build();
    annotation = u.e(3);
    HashMap hashMap3 = new HashMap();
    hashMap3.put(annotation.annotationType(), annotation);
    zzd = FieldDescriptor.builder("inferenceDurationStats").withProperty(annotation).build();
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value that is not a zzbg, or a context that is not an ObjectEncoderContext, fails here
    // with ClassCastException before any field is added.
    zzbg inferenceStatsEvent = (zzbg) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    encoderContext.add(zzb, inferenceStatsEvent.zza());
    encoderContext.add(zzc, inferenceStatsEvent.zzb());
    encoderContext.add(zzd, inferenceStatsEvent.zzc());
  }
}
