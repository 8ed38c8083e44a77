package com.google.android.gms.internal.mlkit_vision_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoding.Encoder;
import garteto.encoding.EncoderContext;
import garteto.encoding.FieldDescriptor;

/**
 * Encoder for a zzgp event, describing three fields: detectorOptions, eventType and errorCode, at
 * indexes 1, 2 and 3.
 */
final class zzdj
  implements Encoder
{
  /**
   * Only instance, since the constructor is private; callers share this one encoder.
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
    // Each field gets its own map. Entries are keyed by annotation type, so a shared map would let
    // a later index replace an earlier one.
    zzb = new FieldDescriptor("detectorOptions", l.v(map));
    Annotation annotation1 = u.e(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = new FieldDescriptor("eventType", l.v(map1));
    Annotation annotation2 = u.e(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = new FieldDescriptor("errorCode", l.v(map2));
  }
  
  private zzdj() {}
  
  @Override
  public final void encode(Object value, Object context)
    throws IOException
  {
    // A value of any other type fails here with ClassCastException.
    zzgp event = (zzgp)value;
    EncoderContext encoderContext = (EncoderContext)context;
    throw null;
  }
}
