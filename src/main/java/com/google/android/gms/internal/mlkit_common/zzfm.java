/*
 * Encodes a zzjh message as one field named identifiedLanguage, which holds the value of its zza
 * accessor. The descriptor is built once when the class loads and is tagged with the annotation
 * that r.g returns for number 1. All writing goes through the single shared instance zza, since
 * the constructor is private.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzfm implements ObjectEncoder {
    static final zzfm zza = new zzfm();
    private static final FieldDescriptor zzb;

    static {
        Annotation identifiedLanguageAnnotation = r.g(1);
        HashMap identifiedLanguageProperties = new HashMap<>();
        identifiedLanguageProperties.put(identifiedLanguageAnnotation.annotationType(), identifiedLanguageAnnotation);
        zzb = FieldDescriptor.builder("identifiedLanguage").withProperty(identifiedLanguageAnnotation).build();
    }

    private zzfm() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Any other type of value throws a ClassCastException here.
        zzjh message = (zzjh) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(zzb, message.zza());
    }
}
