package com.google.android.gms.internal.mlkit_vision_barcode;

import com.appsflyer.internal.l;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

import unnamed.ProtobufAnnotations;

/**
 * Encoder for zzjk values, shared through the single instance zza; the private constructor keeps
 * it the only one.
 */
final class zzgc implements ObjectEncoder {
    static final zzgc zza = new zzgc();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        // The tag number, not the descriptor name, identifies the field when encoded, so tags 1
        // and 2 must stay distinct.
        Annotation detectorOptionsTag = ProtobufAnnotations.forTag(1);
        HashMap detectorOptionsProperties = new HashMap<>();
        detectorOptionsProperties.put(detectorOptionsTag.annotationType(), detectorOptionsTag);
        zzb = new FieldDescriptor("detectorOptions", l.v(detectorOptionsProperties));
        Annotation errorCodeTag = ProtobufAnnotations.forTag(2);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        zzc = new FieldDescriptor("errorCode", l.v(errorCodeProperties));
    }

    private zzgc() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzjk value = (zzjk) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
