/*
 * Writes a zzfp to an ObjectEncoderContext as four fields, durationMs, detectorOptions, eventType
 * and errorCode, read in that order from its zza, zzb, zzc and zzd accessors. Descriptors are
 * created once in the static initializer and shared by all encode calls made through the single
 * instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzcg implements ObjectEncoder {
  static final zzcg zza = new zzcg();

  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;
  private static final FieldDescriptor zze;

  private zzcg() {}

  static {
    Annotation annotation;
    // Arguments 1 through 4 to u.e give each descriptor its own annotation, matched to the fields
    // in the order they are declared.
    annotation = u.e(1);
    HashMap hashMap = new HashMap();
    hashMap.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("durationMs").withProperty(annotation).build();
    annotation = u.e(2);
    HashMap hashMap2 = new HashMap();
    hashMap2.put(annotation.annotationType(), annotation);
    zzc = FieldDescriptor.builder("detectorOptions").withProperty(annotation).build();
    annotation = u.e(3);
    HashMap hashMap3 = new HashMap();
    hashMap3.put(annotation.annotationType(), annotation);
    zzd = FieldDescriptor.builder("eventType").withProperty(annotation).build();
    annotation = u.e(4);
    HashMap hashMap4 = new HashMap();
    hashMap4.put(annotation.annotationType(), annotation);
    zze = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    zzfp event = (zzfp) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Fields are added in a fixed order, and each add names its descriptor, so reordering these
    // calls changes the order values reach the context but not which accessor feeds which field.
    encoderContext.add(zzb, event.zza());
    encoderContext.add(zzc, event.zzb());
    encoderContext.add(zzd, event.zzc());
    encoderContext.add(zze, event.zzd());
  }
}
