/*
 * Encodes a zzjs message as one field named confidence, which holds the value of its zza accessor.
 * The descriptor is built once when the class loads and is tagged with the annotation that r.g
 * returns for number 1. The shared instance zza does all the writing.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzfx implements ObjectEncoder {
    static final zzfx zza = new zzfx();
    private static final FieldDescriptor zzb;

    static {
        Annotation confidenceAnnotation = r.g(1);
        HashMap confidenceProperties = new HashMap<>();
        confidenceProperties.put(confidenceAnnotation.annotationType(), confidenceAnnotation);
        zzb = FieldDescriptor.builder("confidence").withProperty(confidenceAnnotation).build();
    }

    private zzfx() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Any other type of value throws a ClassCastException here.
        zzjs message = (zzjs) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(zzb, message.zza());
    }
}
