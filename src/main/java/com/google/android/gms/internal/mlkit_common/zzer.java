/*
 * Encodes a zzic value as a single field named api. Its descriptor carries the annotation from
 * r.g(1) and is built once, together with the singleton zza.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzer implements ObjectEncoder {
    static final zzer zza;
    private static final FieldDescriptor zzb;

    static {
        zza = new zzer();
        final Annotation apiAnnotation = r.g(1);
        final HashMap apiProperties = new HashMap<>();
        apiProperties.put(apiAnnotation.annotationType(), apiAnnotation);
        zzb = FieldDescriptor.builder("api").withProperty(apiAnnotation).build();
    }

    private zzer() {}

    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // A value that is not a zzic fails this cast with ClassCastException before anything is
        // written.
        final zzic event = (zzic)value;
        ((ObjectEncoderContext)context).add(zzer.zzb, event.zza());
    }
}
