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
 * Encoder for a zzhd event, describing seven fields at indexes 1 to 7, from options through
 * mddDownloadErrorCodes.
 */
final class zzds
  implements Encoder
{
  /**
   * Only instance, since the constructor is private; callers share this one encoder.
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
    // A fresh map is needed per field. Entries are keyed by annotation type, so a single shared
    // map would keep only the last index.
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    // Each name is paired with the index passed just above it, so renaming or reordering fields
    // here changes which index a name is written under. The duration fields take 2 and 4, and the
    // status fields take 5 and 6.
    zzb = new FieldDescriptor("options", l.v(map));
    Annotation annotation1 = u.e(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    zzc = new FieldDescriptor("roughDownloadDurationMs", l.v(map1));
    Annotation annotation2 = u.e(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    zzd = new FieldDescriptor("errorCode", l.v(map2));
    Annotation annotation3 = u.e(4);
    HashMap map3 = new HashMap<>();
    map3.put(annotation3.annotationType(), annotation3);
    zze = new FieldDescriptor("exactDownloadDurationMs", l.v(map3));
    Annotation annotation4 = u.e(5);
    HashMap map4 = new HashMap<>();
    map4.put(annotation4.annotationType(), annotation4);
    zzf = new FieldDescriptor("downloadStatus", l.v(map4));
    Annotation annotation5 = u.e(6);
    HashMap map5 = new HashMap<>();
    map5.put(annotation5.annotationType(), annotation5);
    zzg = new FieldDescriptor("downloadFailureStatus", l.v(map5));
    Annotation annotation6 = u.e(7);
    HashMap map6 = new HashMap<>();
    map6.put(annotation6.annotationType(), annotation6);
    zzh = new FieldDescriptor("mddDownloadErrorCodes", l.v(map6));
  }
  
  private zzds() {}
  
  @Override
  public final void encode(Object value, Object context)
    throws IOException
  {
    // A value of any other type fails here with ClassCastException.
    zzhd event = (zzhd)value;
    EncoderContext encoderContext = (EncoderContext)context;
    throw null;
  }
}
