/*
 * Serializes a zzlk for the Firebase encoders framework as an object with one field,
 * "identifiedLanguage", holding the value of zzlk.zza(). The private constructor makes zza the
 * only instance.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

import unnamed.HashCombiner;

final class zzhr implements ObjectEncoder {
    static final zzhr zza;
    /**
     * Built once at class load with the annotation from HashCombiner.tagAnnotation(1), so every
     * encode call reuses the same descriptor.
     */
    private static final FieldDescriptor zzb;

    private zzhr() { // constructor

    }

    static {
        Annotation annotation;
        HashMap hashMap;
        zza = new zzhr();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("identifiedLanguage").withProperty(annotation).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a zzlk, or a context that is not an ObjectEncoderContext, fails here
        // with ClassCastException before anything is written.
        this.encode(((zzlk)value), ((ObjectEncoderContext)context));
    }

    public final void encode(zzlk identifiedLanguage, ObjectEncoderContext context) throws IOException {
        context.add(zzb, identifiedLanguage.zza());
    }
}
