/*
 * Encodes a zzke value as three named fields, language, durationMs and errorCode, through the
 * Firebase encoders API. Descriptors are built once in the class initializer, each tagged with the
 * annotation r.g returns for numbers 1 to 3. The single shared instance writes them in that order.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgk implements ObjectEncoder {
    static final zzgk zza = new zzgk();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    static {
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("language").withProperty(annotation).build();
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("durationMs").withProperty(annotation1).build();
        Annotation annotation2 = r.g(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
    }

    /**
     * Private so that zza stays the one instance callers use.
     */
    private zzgk() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        zzke languageDuration = (zzke) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // The three adds run in descriptor order: zza(), zzb() and zzc() feed language, durationMs
        // and errorCode.
        context.add(zzb, languageDuration.zza());
        context.add(zzc, languageDuration.zzb());
        context.add(zzd, languageDuration.zzc());
    }
}
