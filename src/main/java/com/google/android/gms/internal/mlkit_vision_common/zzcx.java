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
 * Encoder for zzgf values. Its only instance is the shared zza, since the constructor is private.
 */
final class zzcx implements ValueEncoder {
    static final zzcx zza;
    private static final FieldSpec zzb;
    private static final FieldSpec zzc;

    static {
        zza = new zzcx();
        // Each field carries one annotation, keyed by its annotation type.
        Annotation optionsAnnotation = u.e(1);
        HashMap optionsMap = new HashMap<>();
        optionsMap.put(optionsAnnotation.annotationType(), optionsAnnotation);
        zzb = new FieldSpec("options", l.v(optionsMap));
        Annotation errorCodeAnnotation = u.e(2);
        HashMap errorCodeMap = new HashMap<>();
        errorCodeMap.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzc = new FieldSpec("errorCode", l.v(errorCodeMap));
    }

    private zzcx() {
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Casting the value or the output to the wrong type throws a ClassCastException.
        final zzgf optionsErrorEvent = (zzgf) value;
        final EncoderContext context = (EncoderContext) output;
        // Always throws a NullPointerException.
        throw null;
    }
}
