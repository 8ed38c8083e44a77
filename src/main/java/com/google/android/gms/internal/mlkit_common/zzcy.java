/*
 * Serializes a zzcd object by handing three of its values to an ObjectEncoderContext under
 * logEventKey, eventCount and inferenceDurationStats. The matching FieldDescriptors are made once
 * in the static block, with the annotations r.g returns for 1, 2 and 3 as properties. A single
 * instance, zza, serves all calls and holds no per-call state.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzcy implements ObjectEncoder {
    /**
     * The constructor does nothing, which matters because this line runs before the descriptor
     * fields below are assigned.
     */
    static final zzcy zza = new zzcy();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    private zzcy() {
    }

    static {
        Annotation annotation = r.g(1);
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("logEventKey").withProperty(annotation).build();
        Annotation annotation2 = r.g(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("eventCount").withProperty(annotation2).build();
        Annotation annotation3 = r.g(3);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        zzd = FieldDescriptor.builder("inferenceDurationStats").withProperty(annotation3).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The context receives the fields in the order zzb, zzc, zzd. A cast failure on either
        // argument throws before anything is written.
        zzcd inferenceStatsLog = (zzcd) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(zzb, inferenceStatsLog.zza());
        context.add(zzc, inferenceStatsLog.zzb());
        context.add(zzd, inferenceStatsLog.zzc());
    }
}
