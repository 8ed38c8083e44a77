/*
 * Writes a zzje to an ObjectEncoderContext as one field named format, holding the value of its zza
 * accessor; the descriptor is built once at class load and the shared instance zza is the only
 * one.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzch implements ObjectEncoder {
  static final zzch zza = new zzch();
  private static final FieldDescriptor zzb;

  private zzch() {}

  static {
    Annotation annotation = u.e(1);
    HashMap hashMap = new HashMap();
    hashMap.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("format").withProperty(annotation).build();
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The casts fail with ClassCastException if the encoder is handed any other type.
    zzje imageFormat = (zzje) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    encoderContext.add(zzb, imageFormat.zza());
  }
}
