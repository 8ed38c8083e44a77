package com.google.android.gms.internal.mlkit_vision_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.EncoderContext;
import garteto.encoders.FieldSpec;
import garteto.encoders.ValueEncoder;

/**
 * Encoder for zzgg values. The private constructor leaves zza as its only instance.
 */
final class zzcy implements ValueEncoder {
    static final zzcy zza;
    private static final FieldSpec zzb;
    private static final FieldSpec zzc;

    static {
        zza = new zzcy();
        // Each field carries one annotation, keyed by its annotation type.
        Annotation typeAnnotation = u.e(1);
        HashMap typeMap = new HashMap<>();
        typeMap.put(typeAnnotation.annotationType(), typeAnnotation);
        zzb = new FieldSpec("type", l.v(typeMap));
        Annotation dimsAnnotation = u.e(2);
        HashMap dimsMap = new HashMap<>();
        dimsMap.put(dimsAnnotation.annotationType(), dimsAnnotation);
        zzc = new FieldSpec("dims", l.v(dimsMap));
    }

    private zzcy() {
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Any value other than a zzgg fails here with a ClassCastException.
        final zzgg imageInfo = (zzgg) value;
        final EncoderContext context = (EncoderContext) output;
        // Always throws a NullPointerException.
        throw null;
    }
}
