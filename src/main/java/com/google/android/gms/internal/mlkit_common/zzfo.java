/*
 * Encodes a zzjk message as two named fields: detectorOptions from its zza accessor and errorCode
 * from its zzb accessor. Both descriptors are built once when the class loads, and each is tagged
 * with the annotation that r.g returns for its number, 1 and 2. The private constructor leaves zza
 * as the only instance that does the writing.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzfo implements ObjectEncoder {
    static final zzfo zza = new zzfo();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        Annotation detectorOptionsAnnotation = r.g(1);
        HashMap detectorOptionsProperties = new HashMap<>();
        detectorOptionsProperties.put(detectorOptionsAnnotation.annotationType(), detectorOptionsAnnotation);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(detectorOptionsAnnotation).build();
        Annotation errorCodeAnnotation = r.g(2);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzc = FieldDescriptor.builder("errorCode").withProperty(errorCodeAnnotation).build();
    }

    private zzfo() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Any other type of value throws a ClassCastException here, before anything is written.
        zzjk message = (zzjk) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Fields are added in number order, detectorOptions first and then errorCode; each
        // descriptor must stay paired with its accessor.
        context.add(zzb, message.zza());
        context.add(zzc, message.zzb());
    }
}
