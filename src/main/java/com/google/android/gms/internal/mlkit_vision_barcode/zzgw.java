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
 * Single shared encoder for zzkh values, with one descriptor, "api", on tag 1.
 */
final class zzgw implements ValueEncoder {
  static final zzgw zza = new zzgw();
  private static final RealProjectToCloudManager zzb;

  static {
    Annotation annotation = HashCombiner.annotationForTag(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = new RealProjectToCloudManager("api", l.v(map));
  }

  private zzgw() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException unless callers pass a zzkh and an EncoderContext.
    zzkh apiUsage = (zzkh) obj;
    EncoderContext context = (EncoderContext) obj2;
    throw null;
  }
}
