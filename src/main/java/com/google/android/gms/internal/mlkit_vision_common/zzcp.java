/*
 * Writes a zzfx to an ObjectEncoderContext as three fields, inferenceCommonLogEvent, options and
 * imageInfo, taken from its zza, zzb and zzc accessors. Descriptors are created in the static
 * initializer and are final, so every encode call through the shared instance zza uses the same
 * three.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzcp implements ObjectEncoder {
  static final zzcp zza = new zzcp();

  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;

  private zzcp() {}

  static {
    Annotation annotation;
    // As in the other encoders here, u.e receives 1, 2 and 3 for the three fields in declaration
    // order.
    annotation = u.e(1);
    HashMap hashMap = new HashMap();
    hashMap.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(annotation).build();
    annotation = u.e(2);
    HashMap hashMap2 = new HashMap();
    hashMap2.put(annotation.annotationType(), annotation);
    zzc = FieldDescriptor.builder("options").withProperty(annotation).build();
    annotation = u.e(3);
    HashMap hashMap3 = new HashMap();
    hashMap3.put(annotation.annotationType(), annotation);
    zzd = FieldDescriptor.builder("imageInfo").withProperty(annotation).build();
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The casts fail with ClassCastException if the caller passes anything but a zzfx and an
    // ObjectEncoderContext.
    zzfx scannerEvent = (zzfx) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    encoderContext.add(zzb, scannerEvent.zza());
    encoderContext.add(zzc, scannerEvent.zzb());
    encoderContext.add(zzd, scannerEvent.zzc());
  }
}
