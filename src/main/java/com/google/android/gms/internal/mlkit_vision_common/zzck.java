/*
 * Writes a zzfs to an ObjectEncoderContext as two fields, maxResults from its zza accessor and
 * modelType from zzb, through descriptors built once at class load and the shared instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzck implements ObjectEncoder {
  static final zzck zza = new zzck();
  private static final FieldDescriptor zzb;
  private static final FieldDescriptor zzc;

  private zzck() {}

  static {
    Annotation annotation = u.e(1);
    HashMap hashMap = new HashMap();
    hashMap.put(annotation.annotationType(), annotation);
    zzb = FieldDescriptor.builder("maxResults").withProperty(annotation).build();
    // The modelType descriptor gets the annotation u.e returns for argument 2, distinct from the
    // argument 1 used for maxResults.
    Annotation annotation2 = u.e(2);
    HashMap hashMap2 = new HashMap();
    hashMap2.put(annotation2.annotationType(), annotation2);
    zzc = FieldDescriptor.builder("modelType").withProperty(annotation2).build();
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Only zzfs is accepted; any other input fails with ClassCastException at this cast.
    zzfs modelOptions = (zzfs) value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    encoderContext.add(zzb, modelOptions.zza());
    encoderContext.add(zzc, modelOptions.zzb());
  }
}
