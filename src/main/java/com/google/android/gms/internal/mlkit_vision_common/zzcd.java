/*
 * Writes a zzbh to an ObjectEncoderContext as a single errorCode field taken from its zza
 * accessor, using one descriptor built when the class loads and one shared instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzcd implements ObjectEncoder {
  static final zzcd zza = new zzcd();
  private static final FieldDescriptor zzb;

  private zzcd() {}

  static {
    Annotation annotation = u.e(1);
    HashMap hashMap = new HashMap();
    hashMap.put(annotation.annotationType(), annotation);
    // The descriptor's only property is the annotation u.e returns for argument 1.
    zzb = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    zzbh errorEvent = (zzbh) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    encoderContext.add(zzb, errorEvent.zza());
  }
}
