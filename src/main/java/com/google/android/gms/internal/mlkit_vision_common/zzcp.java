package com.google.android.gms.internal.mlkit_vision_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

/**
 * Encoder for zzfx values. Its three field names match those of zzcj, zzcm, zzcn, zzco and zzcq.
 */
final class zzcp implements ObjectEncoder {
  static final zzcp zza = new zzcp();

  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;

  private zzcp() {}

  static {
    // The arguments 1, 2 and 3 follow the field order. Each descriptor has its own single-entry
    // map keyed by annotation type.
    Annotation annotation;
    annotation = u.e(1);
    HashMap hashMap = new HashMap();
    hashMap.put(annotation.annotationType(), annotation);
    zzb = new FieldDescriptor("inferenceCommonLogEvent", l.v(hashMap));
    annotation = u.e(2);
    HashMap hashMap2 = new HashMap();
    hashMap2.put(annotation.annotationType(), annotation);
    zzc = new FieldDescriptor("options", l.v(hashMap2));
    annotation = u.e(3);
    HashMap hashMap3 = new HashMap();
    hashMap3.put(annotation.annotationType(), annotation);
    zzd = new FieldDescriptor("imageInfo", l.v(hashMap3));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value that is not a zzfx fails here with ClassCastException.
    zzfx scannerEvent = (zzfx) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
