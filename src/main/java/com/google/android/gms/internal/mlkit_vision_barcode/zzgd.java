/*
 * Encodes a zzjl value as options (tag 1) and errorCode (tag 2). The descriptors are built once at
 * class load, and encode writes both fields to the Firebase ObjectEncoderContext in tag order.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzgd implements ObjectEncoder {
    /**
     * The only instance, since the constructor is private; callers reuse it.
     */
    static final zzgd zza = new zzgd();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        // tagAnnotation(1) gives options its tag, and errorCode below takes 2.
        Annotation optionsTag = HashCombiner.tagAnnotation(1);
        HashMap optionsProperties = new HashMap<>();
        optionsProperties.put(optionsTag.annotationType(), optionsTag);
        zzb = FieldDescriptor.builder("options").withProperty(optionsTag).build();
        Annotation errorCodeTag = HashCombiner.tagAnnotation(2);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        zzc = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag).build();
    }

    private zzgd() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // A value that is not a zzjl, or a context that is not an ObjectEncoderContext, makes
        // these casts throw ClassCastException.
        zzjl value = (zzjl) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(zzb, value.zza());
        context.add(zzc, value.zzb());
    }
}
