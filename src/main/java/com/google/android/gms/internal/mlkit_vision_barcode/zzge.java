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
 * Encoder for zzjm values, reached through the shared instance zza.
 */
final class zzge implements ObjectEncoder {
    static final zzge zza = new zzge();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        // "type" is tag 1 and "dims" tag 2. Each properties map holds exactly one entry: the tag
        // annotation, keyed by its own annotation type.
        Annotation typeTag = ProtobufAnnotations.forTag(1);
        HashMap typeProperties = new HashMap<>();
        typeProperties.put(typeTag.annotationType(), typeTag);
        zzb = new FieldDescriptor("type", l.v(typeProperties));
        Annotation dimsTag = ProtobufAnnotations.forTag(2);
        HashMap dimsProperties = new HashMap<>();
        dimsProperties.put(dimsTag.annotationType(), dimsTag);
        zzc = new FieldDescriptor("dims", l.v(dimsProperties));
    }

    private zzge() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzjm value = (zzjm) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
