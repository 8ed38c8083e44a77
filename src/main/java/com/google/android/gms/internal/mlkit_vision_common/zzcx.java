/*
 * Encodes a zzgf event as two named fields, options then errorCode, through Firebase's
 * ObjectEncoder interface. It follows zzcw's layout with different field names. The static block
 * builds both descriptors once, with annotations from u.e(1) and u.e(2), and encode on the
 * singleton zza casts its arguments and writes the two zzgf accessor values in order.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzcx implements ObjectEncoder {
    static final zzcx zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        zza = new zzcx();
        // Each field carries one annotation, keyed by its annotation type.
        Annotation optionsAnnotation = u.e(1);
        HashMap optionsMap = new HashMap<>();
        optionsMap.put(optionsAnnotation.annotationType(), optionsAnnotation);
        zzb = FieldDescriptor.builder("options").withProperty(optionsAnnotation).build();
        Annotation errorCodeAnnotation = u.e(2);
        HashMap errorCodeMap = new HashMap<>();
        errorCodeMap.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzc = FieldDescriptor.builder("errorCode").withProperty(errorCodeAnnotation).build();
    }

    private zzcx() {
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // A value that is not a zzgf throws ClassCastException here. A null value passes the cast
        // and fails with NullPointerException at the first accessor.
        final zzgf optionsErrorEvent = (zzgf) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, optionsErrorEvent.zza());
        context.add(zzc, optionsErrorEvent.zzb());
    }
}
