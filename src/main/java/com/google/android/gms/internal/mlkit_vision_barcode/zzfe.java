package com.google.android.gms.internal.mlkit_vision_barcode;

import com.appsflyer.internal.l;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoding.EncodingContext;
import garteto.encoding.FieldSpec;
import garteto.encoding.ValueEncoder;

import unnamed.HashCombiner;

/**
 * Encoder for zzeh values. zza is its only instance, as the constructor is private.
 */
final class zzfe implements ValueEncoder {
    static final zzfe zza;
    private static final FieldSpec zzb;
    private static final FieldSpec zzc;
    private static final FieldSpec zzd;
    private static final FieldSpec zze;

    private zzfe() {}

    @Override
    public final void encode(Object value, Object target) throws IOException {
        zzeh event = (zzeh) value;
        EncodingContext context = (EncodingContext) target;
        // Any call ends in a NullPointerException.
        throw null;
    }

    static {
        zza = new zzfe();
        // Tags 1 to 3 carry the same names and numbers as in zzes. Only tag 4 differs, naming
        // detectorOptions rather than options.
        Annotation errorCodeTag = HashCombiner.annotationOf(1);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        zzb = new FieldSpec("errorCode", l.v(errorCodeProperties));
        Annotation isColdCallTag = HashCombiner.annotationOf(2);
        HashMap isColdCallProperties = new HashMap<>();
        isColdCallProperties.put(isColdCallTag.annotationType(), isColdCallTag);
        zzc = new FieldSpec("isColdCall", l.v(isColdCallProperties));
        Annotation imageInfoTag = HashCombiner.annotationOf(3);
        HashMap imageInfoProperties = new HashMap<>();
        imageInfoProperties.put(imageInfoTag.annotationType(), imageInfoTag);
        zzd = new FieldSpec("imageInfo", l.v(imageInfoProperties));
        Annotation detectorOptionsTag = HashCombiner.annotationOf(4);
        // Each field builds its own single-entry map keyed by the annotation's type, so no two
        // fields share properties.
        HashMap detectorOptionsProperties = new HashMap<>();
        detectorOptionsProperties.put(detectorOptionsTag.annotationType(), detectorOptionsTag);
        zze = new FieldSpec("detectorOptions", l.v(detectorOptionsProperties));
    }
}
