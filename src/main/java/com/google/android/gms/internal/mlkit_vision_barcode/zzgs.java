/*
 * Writes a zzkd into an ObjectEncoderContext as seven image and timing fields, from durationMs to
 * rotationDegrees. The static block builds the seven FieldDescriptors once, each with the
 * annotation HashCombiner returns for tags 1 to 7 in field order. encode copies the getters zza
 * through zzg onto those descriptors one by one. No per-call state is kept, so the one instance
 * zza serves every call.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import unnamed.HashCombiner;

final class zzgs implements ObjectEncoder {
  static final zzgs zza = new zzgs();
  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;
  private static final FieldDescriptor zzd;
  private static final FieldDescriptor zze;
  private static final FieldDescriptor zzf;
  private static final FieldDescriptor zzg;
  private static final FieldDescriptor zzh;

  static {
    // The tag number rises by one per field: durationMs gets 1, imageSource 2, and so on up to
    // rotationDegrees with 7.
    Annotation annotation = HashCombiner.annotationForTag(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("durationMs").withProperty(annotation).build();
    Annotation annotation1 = HashCombiner.annotationForTag(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = FieldDescriptor.builder("imageSource").withProperty(annotation1).build();
    Annotation annotation2 = HashCombiner.annotationForTag(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = FieldDescriptor.builder("imageFormat").withProperty(annotation2).build();
    Annotation annotation3 = HashCombiner.annotationForTag(4);
    HashMap map3 = new HashMap<>();
    map3.put(annotation3.annotationType(), annotation3);
    zze = FieldDescriptor.builder("imageByteSize").withProperty(annotation3).build();
    Annotation annotation4 = HashCombiner.annotationForTag(5);
    HashMap map4 = new HashMap<>();
    map4.put(annotation4.annotationType(), annotation4);
    zzf = FieldDescriptor.builder("imageWidth").withProperty(annotation4).build();
    Annotation annotation5 = HashCombiner.annotationForTag(6);
    HashMap map5 = new HashMap<>();
    map5.put(annotation5.annotationType(), annotation5);
    zzg = FieldDescriptor.builder("imageHeight").withProperty(annotation5).build();
    Annotation annotation6 = HashCombiner.annotationForTag(7);
    HashMap map6 = new HashMap<>();
    map6.put(annotation6.annotationType(), annotation6);
    zzh = FieldDescriptor.builder("rotationDegrees").withProperty(annotation6).build();
  }

  /**
   * Private, so zza is the only instance.
   */
  private zzgs() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException unless callers pass a zzkd and an ObjectEncoderContext.
    zzkd imageMetrics = (zzkd) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) obj2;
    // Each call pairs one getter with one descriptor, so zza is written as durationMs, zzd as
    // imageByteSize and zzg as rotationDegrees. The context receives the seven values in this
    // order, and an IOException from any add stops the rest.
    context.add(zzb, imageMetrics.zza());
    context.add(zzc, imageMetrics.zzb());
    context.add(zzd, imageMetrics.zzc());
    context.add(zze, imageMetrics.zzd());
    context.add(zzf, imageMetrics.zze());
    context.add(zzg, imageMetrics.zzf());
    context.add(zzh, imageMetrics.zzg());
  }
}
