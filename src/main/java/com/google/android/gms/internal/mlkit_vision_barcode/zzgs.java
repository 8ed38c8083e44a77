package com.google.android.gms.internal.mlkit_vision_barcode;

import com.appsflyer.internal.l;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoding.EncoderContext;
import garteto.encoding.RealProjectToCloudManager;
import garteto.encoding.ValueEncoder;

import unnamed.HashCombiner;

/**
 * Single shared encoder for zzkd values; the private constructor keeps zza as the only instance.
 * It has seven descriptors, zzb through zzh.
 */
final class zzgs implements ValueEncoder {
  static final zzgs zza = new zzgs();
  private static final RealProjectToCloudManager zzb;
  private static final RealProjectToCloudManager zzc;
  private static final RealProjectToCloudManager zzd;
  private static final RealProjectToCloudManager zze;
  private static final RealProjectToCloudManager zzf;
  private static final RealProjectToCloudManager zzg;
  private static final RealProjectToCloudManager zzh;

  static {
    // Tags run from 1 for durationMs to 7 for rotationDegrees, one per field in declaration order.
    // A new field needs the next unused tag, 8, and existing tags must not be reused or shifted.
    Annotation annotation = HashCombiner.annotationForTag(1);
    // Each map holds one entry keyed by the annotation's own type, so every descriptor carries
    // exactly one tag annotation.
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = new RealProjectToCloudManager("durationMs", l.v(map));
    Annotation annotation1 = HashCombiner.annotationForTag(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = new RealProjectToCloudManager("imageSource", l.v(map1));
    Annotation annotation2 = HashCombiner.annotationForTag(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = new RealProjectToCloudManager("imageFormat", l.v(map2));
    Annotation annotation3 = HashCombiner.annotationForTag(4);
    HashMap map3 = new HashMap<>();
    map3.put(annotation3.annotationType(), annotation3);
    zze = new RealProjectToCloudManager("imageByteSize", l.v(map3));
    Annotation annotation4 = HashCombiner.annotationForTag(5);
    HashMap map4 = new HashMap<>();
    map4.put(annotation4.annotationType(), annotation4);
    zzf = new RealProjectToCloudManager("imageWidth", l.v(map4));
    Annotation annotation5 = HashCombiner.annotationForTag(6);
    HashMap map5 = new HashMap<>();
    map5.put(annotation5.annotationType(), annotation5);
    zzg = new RealProjectToCloudManager("imageHeight", l.v(map5));
    Annotation annotation6 = HashCombiner.annotationForTag(7);
    HashMap map6 = new HashMap<>();
    map6.put(annotation6.annotationType(), annotation6);
    zzh = new RealProjectToCloudManager("rotationDegrees", l.v(map6));
  }

  private zzgs() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException unless callers pass a zzkd and an EncoderContext.
    zzkd imageMetrics = (zzkd) obj;
    EncoderContext context = (EncoderContext) obj2;
    throw null;
  }
}
