/*
 * Writes a zzgp value into a Firebase encoder context as three named fields: detectorOptions,
 * eventType and errorCode. The descriptors are built once at class load. The shared instance zza
 * then emits each field from the zzgp accessor paired with it in encode.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;

final class zzdj
  implements ObjectEncoder
{
  /**
   * This is the sole instance. It is created before the static block sets the descriptors, which
   * does no harm because the private constructor reads none of them.
   */
  static final zzdj zza = new zzdj();
  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;
  
  // Each descriptor carries an annotation built from its index, keyed by annotation type.
  static
  {
    Annotation annotation = u.e(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("detectorOptions").withProperty(annotation).build();
    Annotation annotation1 = u.e(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = FieldDescriptor.builder("eventType").withProperty(annotation1).build();
    Annotation annotation2 = u.e(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
  }
  
  private zzdj() {}
  
  @Override
  public final void encode(Object value, Object context)
    throws IOException
  {
    // A value of any other type throws ClassCastException here. The fields are then added in
    // declaration order: zzb, zzc, zzd.
    zzgp event = (zzgp)value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
    encoderContext.add(zzb, event.zza());
    encoderContext.add(zzc, event.zzb());
    encoderContext.add(zzd, event.zzc());
  }
}
