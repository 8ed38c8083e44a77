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
 * Single shared encoder for zzml values; the private constructor keeps zza as the only instance.
 */
final class zzgr implements ValueEncoder {
  static final zzgr zza = new zzgr();
  private static final RealProjectToCloudManager zzb;
  private static final RealProjectToCloudManager zzc;
  private static final RealProjectToCloudManager zzd;

  static {
    // Descriptors use tags 1, 2 and 3 in field order. Keep each tag unique and unchanged, since it
    // is fixed in each descriptor.
    Annotation annotation = HashCombiner.annotationForTag(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = new RealProjectToCloudManager("source", l.v(map));
    Annotation annotation1 = HashCombiner.annotationForTag(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = new RealProjectToCloudManager("errorCode", l.v(map1));
    Annotation annotation2 = HashCombiner.annotationForTag(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = new RealProjectToCloudManager("errorMessage", l.v(map2));
  }

  private zzgr() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException unless callers pass a zzml and an EncoderContext.
    zzml errorEvent = (zzml) obj;
    EncoderContext context = (EncoderContext) obj2;
    throw null;
  }
}
