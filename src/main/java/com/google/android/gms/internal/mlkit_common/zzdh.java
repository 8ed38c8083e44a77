package com.google.android.gms.internal.mlkit_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

final class zzdh implements ObjectEncoder {
    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    static final zzdh zza = new zzdh();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;

    static {
        // The numbers passed here, 1 to 4, match the order of zzb to zze. Two fields named
        // errorCode exist in different classes, but within this class each number is used once.
        Annotation durationMsAnnotation = r.g(1);
        HashMap durationMsProperties = new HashMap<>();
        // One entry per map, keyed by the annotation type.
        durationMsProperties.put(durationMsAnnotation.annotationType(), durationMsAnnotation);
        zzb = new FieldDescriptor("durationMs", l.v(durationMsProperties));
        Annotation detectorOptionsAnnotation = r.g(2);
        HashMap detectorOptionsProperties = new HashMap<>();
        detectorOptionsProperties.put(detectorOptionsAnnotation.annotationType(), detectorOptionsAnnotation);
        zzc = new FieldDescriptor("detectorOptions", l.v(detectorOptionsProperties));
        Annotation eventTypeAnnotation = r.g(3);
        HashMap eventTypeProperties = new HashMap<>();
        eventTypeProperties.put(eventTypeAnnotation.annotationType(), eventTypeAnnotation);
        zzd = new FieldDescriptor("eventType", l.v(eventTypeProperties));
        Annotation errorCodeAnnotation = r.g(4);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zze = new FieldDescriptor("errorCode", l.v(errorCodeProperties));
    }

    private zzdh() {
    }

    /**
     * A wrong argument type fails at the casts with ClassCastException, before the throw.
     */
    @Override
    public final void encode(Object obj, Object output) throws IOException {
        zzgq detectionEvent = (zzgq) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        // Always fails once the argument types have been checked.
        throw null;
    }
}
