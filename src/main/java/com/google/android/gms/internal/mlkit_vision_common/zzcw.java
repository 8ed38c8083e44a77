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
 * Encoder for zzge values. Its only instance is the shared zza.
 */
final class zzcw implements ValueEncoder {
    static final zzcw zza;
    private static final FieldSpec zzb;
    private static final FieldSpec zzc;

    static {
        zza = new zzcw();
        // Each field carries one annotation, keyed by its annotation type.
        Annotation detectorOptionsAnnotation = u.e(1);
        HashMap detectorOptionsMap = new HashMap<>();
        detectorOptionsMap.put(detectorOptionsAnnotation.annotationType(), detectorOptionsAnnotation);
        zzb = new FieldSpec("detectorOptions", l.v(detectorOptionsMap));
        Annotation errorCodeAnnotation = u.e(2);
        HashMap errorCodeMap = new HashMap<>();
        errorCodeMap.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzc = new FieldSpec("errorCode", l.v(errorCodeMap));
    }

    private zzcw() {
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // A value that is not a zzge, or an output that is not an EncoderContext, throws a
        // ClassCastException.
        final zzge detectorEvent2 = (zzge) value;
        final EncoderContext context = (EncoderContext) output;
        // Always throws a NullPointerException.
        throw null;
    }
}
