/*
 * Encodes a zzhs value by writing "confidence" from zza() and then "languageCode" from zzb() into
 * the ObjectEncoderContext passed as output. Both descriptors are built once at class load and
 * reused by the shared instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzek implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so zzb and zzc are still null while this instance
     * is constructed.
     */
    static final zzek zza = new zzek();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("confidence").withProperty(annotation).build();
        Annotation annotation1 = u.e(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("languageCode").withProperty(annotation1).build();
    }

    private zzek() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // A value of any other type throws ClassCastException here, before any field is added.
        zzhs item = (zzhs) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, item.zza());
        context.add(zzc, item.zzb());
    }
}
