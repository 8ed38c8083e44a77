/*
 * Encodes a zzle object as one errorCode field whose descriptor, with an annotation numbered 1, is
 * built once in the static initializer. The private constructor leaves zza as the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzhk implements ObjectEncoder {
    static final zzhk zza = new zzhk();
    private static final FieldDescriptor zzb;

    static {
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
    }

    private zzhk() {}

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The casts throw ClassCastException on a wrong type; a null value passes them and fails
        // at event.zza().
        zzle event = (zzle) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(zzb, event.zza());
    }
}
