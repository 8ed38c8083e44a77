/*
 * Writes a zzgy value into a Firebase encoder context as a single field named api, using a
 * descriptor built once at class load.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;

final class zzdq
  implements ObjectEncoder
{
  /**
   * This is the sole instance, since the constructor is private. Encode keeps no state of its own,
   * so every caller shares this one object.
   */
  static final zzdq zza = new zzdq();
  private static final FieldDescriptor zzb;
  
  // The descriptor carries an annotation built from its index, keyed by annotation type.
  static
  {
    Annotation annotation = u.e(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("api").withProperty(annotation).build();
  }
  
  private zzdq() {}
  
  @Override
  public final void encode(Object value, Object context)
    throws IOException
  {
    // A value of any other type throws ClassCastException.
    zzgy event = (zzgy)value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
    encoderContext.add(zzb, event.zza());
  }
}
