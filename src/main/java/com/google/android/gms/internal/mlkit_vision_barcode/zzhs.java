/*
 * Serializes a zzll for the Firebase encoders framework as an object with one field,
 * "identifiedLanguages", holding whatever zzll.zza() returns. The private constructor leaves zza
 * as the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

import unnamed.HashCombiner;

final class zzhs implements ObjectEncoder {
    static final zzhs zza;
    /**
     * Created once in the static block with the annotation from HashCombiner.tagAnnotation(1), and
     * shared by every encode call.
     */
    private static final FieldDescriptor zzb;

    private zzhs() { // constructor

    }

    static {
        Annotation annotation;
        HashMap hashMap;
        zza = new zzhs();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("identifiedLanguages").withProperty(annotation).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a zzll, or a context that is not an ObjectEncoderContext, fails here
        // with ClassCastException.
        this.encode(((zzll)value), ((ObjectEncoderContext)context));
    }

    public final void encode(zzll identifiedLanguages, ObjectEncoderContext context) throws IOException {
        context.add(zzb, identifiedLanguages.zza());
    }
}
