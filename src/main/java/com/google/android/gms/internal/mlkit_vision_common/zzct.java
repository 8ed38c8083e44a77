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
 * Encoder for zzgb values. The single shared instance is zza, and the private constructor keeps it
 * the only one.
 */
final class zzct implements ValueEncoder {
    static final zzct zza;
    private static final FieldSpec zzb;
    private static final FieldSpec zzc;
    private static final FieldSpec zzd;

    static {
        // zza is assigned before the field specs. Code reached from here that reads the specs
        // would see them as null.
        zza = new zzct();
        // Each field carries one annotation, keyed by its annotation type.
        Annotation inferenceCommonLogEventAnnotation = u.e(1);
        HashMap inferenceCommonLogEventMap = new HashMap<>();
        inferenceCommonLogEventMap.put(inferenceCommonLogEventAnnotation.annotationType(), inferenceCommonLogEventAnnotation);
        zzb = new FieldSpec("inferenceCommonLogEvent", l.v(inferenceCommonLogEventMap));
        Annotation optionsAnnotation = u.e(2);
        HashMap optionsMap = new HashMap<>();
        optionsMap.put(optionsAnnotation.annotationType(), optionsAnnotation);
        zzc = new FieldSpec("options", l.v(optionsMap));
        Annotation imageInfoAnnotation = u.e(3);
        HashMap imageInfoMap = new HashMap<>();
        imageInfoMap.put(imageInfoAnnotation.annotationType(), imageInfoAnnotation);
        zzd = new FieldSpec("imageInfo", l.v(imageInfoMap));
    }

    private zzct() {
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // A value of any other type fails here with a ClassCastException.
        final zzgb inferenceCommonLogEvent = (zzgb) value;
        final EncoderContext context = (EncoderContext) output;
        // Always throws a NullPointerException.
        throw null;
    }
}
