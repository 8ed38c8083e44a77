/*
 * Writes a zzml into an ObjectEncoderContext as the fields source, errorCode and errorMessage. The
 * descriptors are built once in the static block. encode adds the object's zza, zzb and zzc values
 * to them in that order, using the single stateless instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import unnamed.HashCombiner;

final class zzgr implements ObjectEncoder {
  static final zzgr zza = new zzgr();
  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;

  static {
    // Tags 1, 2 and 3 follow the order of the fields, one distinct tag per descriptor.
    Annotation annotation = HashCombiner.annotationForTag(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("source").withProperty(annotation).build();
    Annotation annotation1 = HashCombiner.annotationForTag(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = FieldDescriptor.builder("errorCode").withProperty(annotation1).build();
    Annotation annotation2 = HashCombiner.annotationForTag(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = FieldDescriptor.builder("errorMessage").withProperty(annotation2).build();
  }

  /**
   * Private, so zza is the only instance.
   */
  private zzgr() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException unless callers pass a zzml and an ObjectEncoderContext.
    zzml errorEvent = (zzml) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) obj2;
    // Getter and descriptor are paired by position: zza is written as source, zzb as errorCode and
    // zzc as errorMessage.
    context.add(zzb, errorEvent.zza());
    context.add(zzc, errorEvent.zzb());
    context.add(zzd, errorEvent.zzc());
  }
}
