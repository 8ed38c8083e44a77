/*
 * Encodes a zzjy value as five named fields (a duration, three error fields and an HTTP response
 * code) through the Firebase encoders API. The class initializer builds the descriptors once,
 * tagging each with the annotation r.g returns for numbers 1 to 5. encode copies the five accessor
 * results into the context under them.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgg implements ObjectEncoder {
    /**
     * Only instance, as the constructor is private; the encoder holds no per-call state, so one
     * object serves every call.
     */
    static final zzgg zza = new zzgg();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;

    static {
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("durationMs").withProperty(annotation).build();
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("handledErrors").withProperty(annotation1).build();
        Annotation annotation2 = r.g(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = FieldDescriptor.builder("partiallyHandledErrors").withProperty(annotation2).build();
        Annotation annotation3 = r.g(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = FieldDescriptor.builder("unhandledErrors").withProperty(annotation3).build();
        Annotation annotation4 = r.g(5);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        zzf = FieldDescriptor.builder("httpResponseCode").withProperty(annotation4).build();
    }

    private zzgg() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The cast fails with ClassCastException for any other value type, before the context
        // receives anything.
        zzjy errorStats = (zzjy) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // zza() to zze() map in order onto durationMs, handledErrors, partiallyHandledErrors,
        // unhandledErrors and httpResponseCode.
        context.add(zzb, errorStats.zza());
        context.add(zzc, errorStats.zzb());
        context.add(zzd, errorStats.zzc());
        context.add(zze, errorStats.zzd());
        context.add(zzf, errorStats.zze());
    }
}
