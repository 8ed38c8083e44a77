/*
 * Encodes a zzjp value as three tagged fields, modelType, isSuccessful and modelName (tags 1 to
 * 3), through the Firebase encoders API. The static block builds each FieldDescriptor once, and
 * encode reads the matching getter for each one and adds it to the context in tag order.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzgh implements ObjectEncoder {
    /**
     * Sole instance, because the constructor is private.
     */
    static final zzgh zza = new zzgh();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        Annotation modelTypeTag = HashCombiner.tagAnnotation(1);
        HashMap modelTypeProperties = new HashMap<>();
        modelTypeProperties.put(modelTypeTag.annotationType(), modelTypeTag);
        zzb = FieldDescriptor.builder("modelType").withProperty(modelTypeTag).build();
        // Tags run 1, 2 and 3 in declaration order, matching zzb, zzc and zzd.
        Annotation isSuccessfulTag = HashCombiner.tagAnnotation(2);
        HashMap isSuccessfulProperties = new HashMap<>();
        isSuccessfulProperties.put(isSuccessfulTag.annotationType(), isSuccessfulTag);
        zzc = FieldDescriptor.builder("isSuccessful").withProperty(isSuccessfulTag).build();
        Annotation modelNameTag = HashCombiner.tagAnnotation(3);
        HashMap modelNameProperties = new HashMap<>();
        modelNameProperties.put(modelNameTag.annotationType(), modelNameTag);
        zzd = FieldDescriptor.builder("modelName").withProperty(modelNameTag).build();
    }

    private zzgh() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // Throws ClassCastException if handed anything other than a zzjp and an
        // ObjectEncoderContext.
        zzjp value = (zzjp) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Getter zza() maps to tag 1, zzb() to tag 2 and zzc() to tag 3.
        context.add(zzb, value.zza());
        context.add(zzc, value.zzb());
        context.add(zzd, value.zzc());
    }
}
