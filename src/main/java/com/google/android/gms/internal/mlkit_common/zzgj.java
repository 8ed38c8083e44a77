/*
 * Encodes a zzkd value as a language field followed by an inferenceCommonLogEvent field through
 * the Firebase encoders API, using one shared instance and descriptors set once at class
 * initialization.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgj implements ObjectEncoder {
    static final zzgj zza = new zzgj();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("language").withProperty(annotation).build();
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        // How the second accessor's result is encoded is left to the context, so this class does
        // not encode that nested value itself.
        zzc = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(annotation1).build();
    }

    private zzgj() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        zzkd inferenceEvent = (zzkd) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // A value of another type fails the cast above with ClassCastException before this first
        // add.
        context.add(zzb, inferenceEvent.zza());
        context.add(zzc, inferenceEvent.zzb());
    }
}
