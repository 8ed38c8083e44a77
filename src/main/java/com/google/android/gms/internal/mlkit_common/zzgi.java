/*
 * Encodes a zzkc value as two named fields, language and errorCode, through the Firebase encoders
 * API, via one shared instance and descriptors built at class initialization.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgi implements ObjectEncoder {
    static final zzgi zza = new zzgi();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        // The numbers 1 and 2 given to r.g match the order of the fields written by encode.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("language").withProperty(annotation).build();
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("errorCode").withProperty(annotation1).build();
    }

    private zzgi() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        zzkc languageError = (zzkc) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // zza() is written as language and zzb() as errorCode, each passed to the context as
        // returned.
        context.add(zzb, languageError.zza());
        context.add(zzc, languageError.zzb());
    }
}
