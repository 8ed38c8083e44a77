/*
 * Writes a zzma value as two named fields, errorSpace and errorCode, read from its zza() and zzb()
 * accessors. The shared instance zza and both descriptors are set up once when the class is
 * initialized.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzig implements ObjectEncoder {
    static final zzig zza = new zzig();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzig() {
    }

    static {
        // The descriptors get tagAnnotation values 1 and 2, matching the order in which encode
        // adds them.
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap properties = new HashMap<>();
        properties.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("errorSpace").withProperty(annotation).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(2);
        HashMap properties2 = new HashMap<>();
        properties2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of any type other than zzma fails at this cast with ClassCastException before
        // anything is written.
        zzma errorInfo = (zzma) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(zzb, errorInfo.zza());
        objectEncoderContext.add(zzc, errorInfo.zzb());
    }
}
