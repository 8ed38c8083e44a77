/*
 * Encodes a zzjm value as two fields, type (tag 1) and dims (tag 2), using descriptors built once
 * in the static block. encode pulls each value from its getter and adds it to the Firebase encoder
 * context.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzge implements ObjectEncoder {
    /**
     * Singleton; the private constructor prevents other instances.
     */
    static final zzge zza = new zzge();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        Annotation typeTag = HashCombiner.tagAnnotation(1);
        HashMap typeProperties = new HashMap<>();
        typeProperties.put(typeTag.annotationType(), typeTag);
        zzb = FieldDescriptor.builder("type").withProperty(typeTag).build();
        // dims gets tag 2, distinct from the tag 1 that type uses.
        Annotation dimsTag = HashCombiner.tagAnnotation(2);
        HashMap dimsProperties = new HashMap<>();
        dimsProperties.put(dimsTag.annotationType(), dimsTag);
        zzc = FieldDescriptor.builder("dims").withProperty(dimsTag).build();
    }

    private zzge() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzjm value = (zzjm) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // zza() is written as type and zzb() as dims, in tag order.
        context.add(zzb, value.zza());
        context.add(zzc, value.zzb());
    }
}
