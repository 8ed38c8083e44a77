/*
 * Writes a zzhd value into a Firebase encoder context as seven named fields. They cover the
 * options, rough and exact download durations, an error code, download and failure statuses and
 * mdd download error codes. The descriptors are built once at class load. The shared instance zza
 * then pairs each zzhd accessor, zza through zzg, with the descriptor declared in the same
 * position, zzb through zzh.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;

final class zzds
  implements ObjectEncoder
{
  /**
   * This is the sole instance. It is created before the static block sets the descriptors, which
   * does no harm because the private constructor reads none of them.
   */
  static final zzds zza = new zzds();
  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;
  private static final FieldDescriptor zze;
  private static final FieldDescriptor zzf;
  private static final FieldDescriptor zzg;
  private static final FieldDescriptor zzh;
  
  // Each descriptor carries an annotation built from its index, keyed by annotation type.
  static
  {
    Annotation annotation = u.e(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("options").withProperty(annotation).build();
    Annotation annotation1 = u.e(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = FieldDescriptor.builder("roughDownloadDurationMs").withProperty(annotation1).build();
    Annotation annotation2 = u.e(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
    Annotation annotation3 = u.e(4);
    HashMap map3 = new HashMap<>();
    map3.put(annotation3.annotationType(), annotation3);
    zze = FieldDescriptor.builder("exactDownloadDurationMs").withProperty(annotation3).build();
    Annotation annotation4 = u.e(5);
    HashMap map4 = new HashMap<>();
    map4.put(annotation4.annotationType(), annotation4);
    zzf = FieldDescriptor.builder("downloadStatus").withProperty(annotation4).build();
    Annotation annotation5 = u.e(6);
    HashMap map5 = new HashMap<>();
    map5.put(annotation5.annotationType(), annotation5);
    zzg = FieldDescriptor.builder("downloadFailureStatus").withProperty(annotation5).build();
    Annotation annotation6 = u.e(7);
    HashMap map6 = new HashMap<>();
    map6.put(annotation6.annotationType(), annotation6);
    zzh = FieldDescriptor.builder("mddDownloadErrorCodes").withProperty(annotation6).build();
  }
  
  private zzds() {}
  
  @Override
  public final void encode(Object value, Object context)
    throws IOException
  {
    // A value of any other type throws ClassCastException here. The seven adds then run in
    // declaration order. Each descriptor takes the accessor one letter earlier, so zzb gets zza()
    // and zzh gets zzg().
    zzhd event = (zzhd)value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
    encoderContext.add(zzb, event.zza());
    encoderContext.add(zzc, event.zzb());
    encoderContext.add(zzd, event.zzc());
    encoderContext.add(zze, event.zzd());
    encoderContext.add(zzf, event.zze());
    encoderContext.add(zzg, event.zzf());
    encoderContext.add(zzh, event.zzg());
  }
}
