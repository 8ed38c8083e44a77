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
 * Encoder for zzdr values. zza holds its only instance, since the constructor is private.
 */
final class zzes implements ValueEncoder {
    static final zzes zza;
    private static final FieldSpec zzb;
    private static final FieldSpec zzc;
    private static final FieldSpec zzd;
    private static final FieldSpec zze;

    private zzes() {}

    @Override
    public final void encode(Object value, Object target) throws IOException {
        zzdr event = (zzdr) value;
        EncodingContext context = (EncodingContext) target;
        // Any call ends in a NullPointerException.
        throw null;
    }

    static {
        zza = new zzes();
        // Each field gets one annotation built from its tag number. The numbers run 1 to 4 in
        // declaration order, and each is used only once in this class.
        Annotation errorCodeTag = HashCombiner.annotationOf(1);
        // Each field gets a fresh map, so no two fields share a properties map.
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
        Annotation optionsTag = HashCombiner.annotationOf(4);
        HashMap optionsProperties = new HashMap<>();
        optionsProperties.put(optionsTag.annotationType(), optionsTag);
        zze = new FieldSpec("options", l.v(optionsProperties));
    }
}
