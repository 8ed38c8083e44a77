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
 * Encoder for zzdt values. zza is its only instance, as the constructor is private.
 */
final class zzeu implements ValueEncoder {
    static final zzeu zza;
    private static final FieldSpec zzb;
    private static final FieldSpec zzc;
    private static final FieldSpec zzd;
    private static final FieldSpec zze;
    private static final FieldSpec zzf;

    private zzeu() {}

    @Override
    public final void encode(Object value, Object target) throws IOException {
        zzdt event = (zzdt) value;
        EncodingContext context = (EncodingContext) target;
        // Any call ends in a NullPointerException.
        throw null;
    }

    static {
        zza = new zzeu();
        // Tag numbers run 1 to 5 in declaration order, each used once. zzb to zzf map to
        // errorCode, isColdCall, inputsFormats, outputFormats and options.
        Annotation errorCodeTag = HashCombiner.annotationOf(1);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        zzb = new FieldSpec("errorCode", l.v(errorCodeProperties));
        Annotation isColdCallTag = HashCombiner.annotationOf(2);
        HashMap isColdCallProperties = new HashMap<>();
        isColdCallProperties.put(isColdCallTag.annotationType(), isColdCallTag);
        zzc = new FieldSpec("isColdCall", l.v(isColdCallProperties));
        // inputsFormats and outputFormats take tags 3 and 4, so options here is tag 5, not tag 4
        // as in zzes.
        Annotation inputsFormatsTag = HashCombiner.annotationOf(3);
        HashMap inputsFormatsProperties = new HashMap<>();
        inputsFormatsProperties.put(inputsFormatsTag.annotationType(), inputsFormatsTag);
        zzd = new FieldSpec("inputsFormats", l.v(inputsFormatsProperties));
        Annotation outputFormatsTag = HashCombiner.annotationOf(4);
        HashMap outputFormatsProperties = new HashMap<>();
        outputFormatsProperties.put(outputFormatsTag.annotationType(), outputFormatsTag);
        zze = new FieldSpec("outputFormats", l.v(outputFormatsProperties));
        Annotation optionsTag = HashCombiner.annotationOf(5);
        HashMap optionsProperties = new HashMap<>();
        optionsProperties.put(optionsTag.annotationType(), optionsTag);
        zzf = new FieldSpec("options", l.v(optionsProperties));
    }
}
