/*
 * Encodes a zzlh object as five fields: detectorOptions, errorCodes, totalInitializationMs,
 * loggingInitializationMs and otherErrors. One descriptor per field is built at class load, each
 * with an annotation numbered 1 to 5 in the order the names appear. encode reads accessors zza
 * through zze and adds each result under its descriptor in the same order. The private constructor
 * leaves the static zza as the only instance, and the descriptors are the only shared state.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzhn implements ObjectEncoder {
    static final zzhn zza = new zzhn();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;

    static {
        // Numbers run 1 to 5 down this block, so adding a field means giving it an unused number
        // and a matching add call in encode.
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(annotation).build();
        Annotation annotation1 = HashCombiner.tagAnnotation(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("errorCodes").withProperty(annotation1).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = FieldDescriptor.builder("totalInitializationMs").withProperty(annotation2).build();
        Annotation annotation3 = HashCombiner.tagAnnotation(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = FieldDescriptor.builder("loggingInitializationMs").withProperty(annotation3).build();
        Annotation annotation4 = HashCombiner.tagAnnotation(5);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        zzf = FieldDescriptor.builder("otherErrors").withProperty(annotation4).build();
    }

    private zzhn() {}

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A null value passes the cast and throws NullPointerException at event.zza(); a non-zzlh
        // value throws ClassCastException.
        zzlh event = (zzlh) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Pairing of accessors to fields: zza with detectorOptions, zzb with errorCodes, zzc with
        // totalInitializationMs, zzd with loggingInitializationMs, zze with otherErrors.
        encoderContext.add(zzb, event.zza());
        encoderContext.add(zzc, event.zzb());
        encoderContext.add(zzd, event.zzc());
        encoderContext.add(zze, event.zzd());
        encoderContext.add(zzf, event.zze());
    }
}
