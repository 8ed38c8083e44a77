/*
 * Writes a zzmg value as the two named fields language and inferenceCommonLogEvent, read from its
 * zza() and zzb() accessors. The descriptors are built once in the static block and shared through
 * the single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzio implements ObjectEncoder {
    static final zzio zza = new zzio();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzio() {
    }

    static {
        // The descriptors carry tagAnnotation values 1 and 2, following the order of the add calls
        // in encode.
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap properties = new HashMap<>();
        properties.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("language").withProperty(annotation).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(2);
        HashMap properties2 = new HashMap<>();
        properties2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(annotation2).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The cast throws ClassCastException if the value is not a zzmg.
        zzmg inferenceLogEvent = (zzmg) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(zzb, inferenceLogEvent.zza());
        // If zzb() returns an object, the context encodes it with the encoder registered for its
        // type.
        objectEncoderContext.add(zzc, inferenceLogEvent.zzb());
    }
}
