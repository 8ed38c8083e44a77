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
 * Single shared encoder for zzjz values; the private constructor keeps zza as the only instance.
 */
final class zzgp implements ValueEncoder {
  static final zzgp zza = new zzgp();
  private static final RealProjectToCloudManager zzb;
  private static final RealProjectToCloudManager zzc;
  private static final RealProjectToCloudManager zzd;

  static {
    // Descriptors use tags 1, 2 and 3 in field order. Keep each tag unique and unchanged, since it
    // is fixed in each descriptor.
    Annotation annotation = HashCombiner.annotationForTag(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = new RealProjectToCloudManager("detectorOptions", l.v(map));
    Annotation annotation1 = HashCombiner.annotationForTag(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = new RealProjectToCloudManager("eventType", l.v(map1));
    Annotation annotation2 = HashCombiner.annotationForTag(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = new RealProjectToCloudManager("errorCode", l.v(map2));
  }

  private zzgp() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException unless callers pass a zzjz and an EncoderContext.
    zzjz detectorEvent = (zzjz) obj;
    EncoderContext context = (EncoderContext) obj2;
    throw null;
  }
}
