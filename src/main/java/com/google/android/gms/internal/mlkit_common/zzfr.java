/*
 * Encodes a zzjn message as five named fields: detectorOptions, errorCode, totalInitializationMs,
 * loggingInitializationMs and otherErrors. These are read in turn from the zza through zze
 * accessors. Each descriptor is built once when the class loads and is tagged with the annotation
 * that r.g returns for its number, 1 to 5. The single shared instance zza writes all five fields
 * on every call.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzfr implements ObjectEncoder {
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    static final zzfr zza = new zzfr();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;

    static {
        // Each of the five blocks below follows the same pattern: get the annotation for number n,
        // then build the descriptor with that field name and annotation. A new field takes the
        // next number, 6.
        Annotation detectorOptionsAnnotation = r.g(1);
        HashMap detectorOptionsProperties = new HashMap<>();
        detectorOptionsProperties.put(detectorOptionsAnnotation.annotationType(), detectorOptionsAnnotation);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(detectorOptionsAnnotation).build();
        Annotation errorCodeAnnotation = r.g(2);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzc = FieldDescriptor.builder("errorCode").withProperty(errorCodeAnnotation).build();
        Annotation totalInitializationAnnotation = r.g(3);
        HashMap totalInitializationProperties = new HashMap<>();
        totalInitializationProperties.put(totalInitializationAnnotation.annotationType(), totalInitializationAnnotation);
        zzd = FieldDescriptor.builder("totalInitializationMs").withProperty(totalInitializationAnnotation).build();
        Annotation loggingInitializationAnnotation = r.g(4);
        HashMap loggingInitializationProperties = new HashMap<>();
        loggingInitializationProperties.put(loggingInitializationAnnotation.annotationType(), loggingInitializationAnnotation);
        zze = FieldDescriptor.builder("loggingInitializationMs").withProperty(loggingInitializationAnnotation).build();
        Annotation otherErrorsAnnotation = r.g(5);
        HashMap otherErrorsProperties = new HashMap<>();
        otherErrorsProperties.put(otherErrorsAnnotation.annotationType(), otherErrorsAnnotation);
        zzf = FieldDescriptor.builder("otherErrors").withProperty(otherErrorsAnnotation).build();
    }

    private zzfr() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Any value other than a zzjn throws a ClassCastException before any field is written.
        zzjn message = (zzjn) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Descriptor and accessor letters are offset by one: zzb takes zza(), zzc takes zzb(), and
        // so on up to zzf, which takes zze(). Breaking this pairing would write a value under the
        // wrong field name.
        context.add(zzb, message.zza());
        context.add(zzc, message.zzb());
        context.add(zzd, message.zzc());
        context.add(zze, message.zzd());
        context.add(zzf, message.zze());
    }
}
