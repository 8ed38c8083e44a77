/*
 * Encodes a zzcf object into three named fields through the Firebase encoders ObjectEncoder
 * interface. The static initializer builds one FieldDescriptor per field once, when the class
 * loads. The shared instance zza then reuses those descriptors on every encode call, so the
 * encoder keeps no per-call state.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzda implements ObjectEncoder {
    /**
     * Sole instance, as the constructor is private; it can be reused across calls because encode
     * touches only static final descriptors.
     */
    static final zzda zza = new zzda();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    static {
        Annotation logEventKeyAnnotation = r.g(1);
        HashMap logEventKeyProperties = new HashMap<>();
        logEventKeyProperties.put(logEventKeyAnnotation.annotationType(), logEventKeyAnnotation);
        // Each descriptor pairs a field name with the annotation from r.g as a property. The
        // integer passed to r.g differs per field, running 1 to 3 in the order the fields are
        // written.
        zzb = FieldDescriptor.builder("logEventKey").withProperty(logEventKeyAnnotation).build();
        Annotation eventCountAnnotation = r.g(2);
        HashMap eventCountProperties = new HashMap<>();
        eventCountProperties.put(eventCountAnnotation.annotationType(), eventCountAnnotation);
        zzc = FieldDescriptor.builder("eventCount").withProperty(eventCountAnnotation).build();
        Annotation inferenceDurationStatsAnnotation = r.g(3);
        HashMap inferenceDurationStatsProperties = new HashMap<>();
        inferenceDurationStatsProperties.put(inferenceDurationStatsAnnotation.annotationType(), inferenceDurationStatsAnnotation);
        zzd = FieldDescriptor.builder("inferenceDurationStats").withProperty(inferenceDurationStatsAnnotation).build();
    }

    private zzda() {
    }

    @Override
    public final void encode(Object obj, Object output) throws IOException {
        // The casts throw ClassCastException if this encoder is handed anything other than a zzcf,
        // or a context of another type, and nothing is added to the output in that case.
        zzcf inferenceStats = (zzcf) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        objectEncoderContext.add(zzb, inferenceStats.zza());
        objectEncoderContext.add(zzc, inferenceStats.zzb());
        objectEncoderContext.add(zzd, inferenceStats.zzc());
    }
}
