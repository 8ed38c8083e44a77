/*
 * Encodes a zzjk value as two tagged fields, detectorOptions (tag 1) and errorCode (tag 2),
 * through the Firebase encoders API. The static block builds the descriptors once, and encode
 * passes each getter's result to the context.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzgc implements ObjectEncoder {
    /**
     * Shared instance, and the only one, since the constructor is private.
     */
    static final zzgc zza = new zzgc();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        Annotation detectorOptionsTag = HashCombiner.tagAnnotation(1);
        HashMap detectorOptionsProperties = new HashMap<>();
        detectorOptionsProperties.put(detectorOptionsTag.annotationType(), detectorOptionsTag);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(detectorOptionsTag).build();
        Annotation errorCodeTag = HashCombiner.tagAnnotation(2);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        zzc = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag).build();
    }

    private zzgc() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // These casts throw ClassCastException for any other value type or context type.
        zzjk value = (zzjk) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // zza() feeds tag 1 and zzb() feeds tag 2; swapping the getters would file each value
        // under the other's name.
        context.add(zzb, value.zza());
        context.add(zzc, value.zzb());
    }
}
