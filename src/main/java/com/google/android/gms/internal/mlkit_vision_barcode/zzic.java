/*
 * Serializes a zzlv for the Firebase encoders framework as one field, "confidence", holding the
 * result of zzlv.zza(). The private constructor keeps zza as the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

import unnamed.HashCombiner;

final class zzic implements ObjectEncoder {
    static final zzic zza;
    /**
     * Built once in the static block from the annotation for number 1 and reused by every encode
     * call.
     */
    private static final FieldDescriptor zzb;

    private zzic() { // constructor

    }

    static {
        Annotation annotation;
        HashMap hashMap;
        zza = new zzic();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("confidence").withProperty(annotation).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Throws ClassCastException if the value is not a zzlv or the context is not an
        // ObjectEncoderContext.
        this.encode(((zzlv)value), ((ObjectEncoderContext)context));
    }

    public final void encode(zzlv confidence, ObjectEncoderContext context) throws IOException {
        context.add(zzb, confidence.zza());
    }
}
