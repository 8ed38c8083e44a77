/*
 * A singleton ObjectEncoder, reached through zza, whose encode always fails by throwing an
 * EncodingException that names the canonical class name of the object it was given.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzdm implements ObjectEncoder {

  public static final zzdm zza = new zzdm();

  private zzdm() {}

  @Override
  public final void encode(Object obj, Object context) {
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    int value = zzdn.zza;
    // getCanonicalName returns null for anonymous and local classes, and String.valueOf turns that
    // null into the text "null", so the message then ends with "null".
    throw new EncodingException(
        String.valueOf(obj.getClass().getCanonicalName()).length() != 0
            ? "Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName()))
            : new String("Couldn't find encoder for type "));
  }
}
