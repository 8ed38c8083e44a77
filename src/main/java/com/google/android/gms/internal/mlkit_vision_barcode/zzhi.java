/*
 * Encodes a zzlc object as a single errorCode field, using one descriptor built at class load with
 * an annotation numbered 1. The only instance is the static zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzhi implements ObjectEncoder {
    static final zzhi zza = new zzhi();
    private static final FieldDescriptor zzb;

    static {
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
    }

    private zzhi() {}

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A non-zzlc value throws ClassCastException; a null one throws NullPointerException when
        // zza() is called on the next line.
        zzlc event = (zzlc) value;
        ((ObjectEncoderContext) context).add(zzb, event.zza());
    }
}
