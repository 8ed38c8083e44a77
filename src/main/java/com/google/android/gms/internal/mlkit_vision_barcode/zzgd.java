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
 * Encoder for zzjl values; zza is the only instance because the constructor is private.
 */
final class zzgd implements ObjectEncoder {
    static final zzgd zza = new zzgd();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        // "options" takes tag 1 and "errorCode" tag 2. Renumbering either one changes how data
        // encoded earlier is read back.
        Annotation optionsTag = ProtobufAnnotations.forTag(1);
        HashMap optionsProperties = new HashMap<>();
        optionsProperties.put(optionsTag.annotationType(), optionsTag);
        zzb = new FieldDescriptor("options", l.v(optionsProperties));
        Annotation errorCodeTag = ProtobufAnnotations.forTag(2);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        zzc = new FieldDescriptor("errorCode", l.v(errorCodeProperties));
    }

    private zzgd() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzjl value = (zzjl) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
