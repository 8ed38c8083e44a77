/*
 * Encodes a zzho value by writing "detectorOptions" from zza() and then "errorCode" from zzb()
 * into the ObjectEncoderContext given as output. The static block builds both descriptors once,
 * and the single instance zza reuses them.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzef implements ObjectEncoder {
    /**
     * This is initialized before the static block runs, so the constructor must not use zzb or
     * zzc.
     */
    static final zzef zza = new zzef();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        // The first descriptor takes the annotation from u.e(1) and the second takes it from
        // u.e(2), following declaration order.
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(annotation).build();
        Annotation annotation1 = u.e(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("errorCode").withProperty(annotation1).build();
    }

    private zzef() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzho item = (zzho) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, item.zza());
        context.add(zzc, item.zzb());
    }
}
