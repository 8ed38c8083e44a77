/*
 * Encodes a zzji message as one field named identifiedLanguages, which holds the value of its zza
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

final class zzfn implements ObjectEncoder {
    static final zzfn zza = new zzfn();
    private static final FieldDescriptor zzb;

    static {
        Annotation identifiedLanguagesAnnotation = r.g(1);
        HashMap identifiedLanguagesProperties = new HashMap<>();
        identifiedLanguagesProperties.put(identifiedLanguagesAnnotation.annotationType(), identifiedLanguagesAnnotation);
        zzb = FieldDescriptor.builder("identifiedLanguages").withProperty(identifiedLanguagesAnnotation).build();
    }

    private zzfn() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Any other type of value throws a ClassCastException here.
        zzji message = (zzji) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(zzb, message.zza());
    }
}
