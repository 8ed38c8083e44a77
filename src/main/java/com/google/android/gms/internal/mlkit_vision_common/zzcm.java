/*
 * Writes a zzfu to an ObjectEncoderContext as inferenceCommonLogEvent, options and imageInfo, from
 * its zza, zzb and zzc accessors in that order. Its descriptors repeat those of zzcj, zzcn, zzco,
 * zzcp and zzcq by name and annotation argument, so only the input type zzfu tells this encoder
 * apart.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzcm implements ObjectEncoder {
  static final zzcm zza = new zzcm();

  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;

  private zzcm() {}

  static {
    Annotation annotation;
    annotation = u.e(1);
    HashMap hashMap = new HashMap();
    hashMap.put(annotation.annotationType(), annotation);
    // Each field takes the annotation from u.e with its position, 1 for this one, 2 for options
    // and 3 for imageInfo.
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
    // The casts throw ClassCastException for any other input or context type.
    zzfu labelerEvent = (zzfu) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    encoderContext.add(zzb, labelerEvent.zza());
    encoderContext.add(zzc, labelerEvent.zzb());
    encoderContext.add(zzd, labelerEvent.zzc());
  }
}
