/*
 * Encodes a zzgb event for Firebase's encoders framework as three named fields:
 * inferenceCommonLogEvent, options and imageInfo. The static block builds one FieldDescriptor for
 * each field, each with an annotation property taken from u.e called with 1, 2 or 3. The shared
 * instance zza then receives values in encode, which reads the three zzgb accessors and writes
 * their results to the context in that fixed order.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzct implements ObjectEncoder {
    /**
     * This is the only instance, since the constructor is private, so all encoding goes through
     * this field and reuses the descriptors built once below.
     */
    static final zzct zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    static {
        zza = new zzct();
        // Each field carries one annotation, keyed by its annotation type.
        Annotation inferenceCommonLogEventAnnotation = u.e(1);
        HashMap inferenceCommonLogEventMap = new HashMap<>();
        inferenceCommonLogEventMap.put(inferenceCommonLogEventAnnotation.annotationType(), inferenceCommonLogEventAnnotation);
        zzb = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(inferenceCommonLogEventAnnotation).build();
        Annotation optionsAnnotation = u.e(2);
        HashMap optionsMap = new HashMap<>();
        optionsMap.put(optionsAnnotation.annotationType(), optionsAnnotation);
        zzc = FieldDescriptor.builder("options").withProperty(optionsAnnotation).build();
        Annotation imageInfoAnnotation = u.e(3);
        HashMap imageInfoMap = new HashMap<>();
        imageInfoMap.put(imageInfoAnnotation.annotationType(), imageInfoAnnotation);
        zzd = FieldDescriptor.builder("imageInfo").withProperty(imageInfoAnnotation).build();
    }

    private zzct() {
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        final zzgb inferenceCommonLogEvent = (zzgb) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) output;
        // A null value passes the cast above but throws NullPointerException here on the first
        // accessor call. A value that is not a zzgb, or an output that is not an
        // ObjectEncoderContext, throws ClassCastException at the casts instead.
        context.add(zzb, inferenceCommonLogEvent.zza());
        context.add(zzc, inferenceCommonLogEvent.zzb());
        context.add(zzd, inferenceCommonLogEvent.zzc());
    }
}
