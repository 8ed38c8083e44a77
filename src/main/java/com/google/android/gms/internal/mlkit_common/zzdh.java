/*
 * Encodes a zzgq object as four named fields (durationMs, detectorOptions, eventType and
 * errorCode) through an ObjectEncoder. The four descriptors are created once when the class
 * initializes, numbered 1 to 4 through r.g. The shared instance zza writes each accessor's value
 * under its descriptor.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzdh implements ObjectEncoder {
    static final zzdh zza = new zzdh();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;

    static {
        Annotation durationMsAnnotation = r.g(1);
        HashMap durationMsProperties = new HashMap<>();
        durationMsProperties.put(durationMsAnnotation.annotationType(), durationMsAnnotation);
        // The number passed to r.g rises by one per field, so durationMs gets 1 and errorCode gets
        // 4.
        zzb = FieldDescriptor.builder("durationMs").withProperty(durationMsAnnotation).build();
        Annotation detectorOptionsAnnotation = r.g(2);
        HashMap detectorOptionsProperties = new HashMap<>();
        detectorOptionsProperties.put(detectorOptionsAnnotation.annotationType(), detectorOptionsAnnotation);
        zzc = FieldDescriptor.builder("detectorOptions").withProperty(detectorOptionsAnnotation).build();
        Annotation eventTypeAnnotation = r.g(3);
        HashMap eventTypeProperties = new HashMap<>();
        eventTypeProperties.put(eventTypeAnnotation.annotationType(), eventTypeAnnotation);
        zzd = FieldDescriptor.builder("eventType").withProperty(eventTypeAnnotation).build();
        Annotation errorCodeAnnotation = r.g(4);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zze = FieldDescriptor.builder("errorCode").withProperty(errorCodeAnnotation).build();
    }

    private zzdh() {
    }

    @Override
    public final void encode(Object obj, Object output) throws IOException {
        // Because of these casts, a wrong input type fails with ClassCastException before any
        // field is added to the context.
        zzgq detectionEvent = (zzgq) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        // Accessors zza() to zzd() map in turn to zzb to zze, so the context receives durationMs
        // first and errorCode last.
        objectEncoderContext.add(zzb, detectionEvent.zza());
        objectEncoderContext.add(zzc, detectionEvent.zzb());
        objectEncoderContext.add(zzd, detectionEvent.zzc());
        objectEncoderContext.add(zze, detectionEvent.zzd());
    }
}
