/*
 * Encodes a zzht value by adding its zza() result as the single field "identifiedLanguage". The
 * descriptor is built once in the static block and shared through zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzel implements ObjectEncoder {
    /**
     * This is constructed before the static block sets zzb, so the constructor must not use it.
     */
    static final zzel zza = new zzel();
    private static final FieldDescriptor zzb;

    static {
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("identifiedLanguage").withProperty(annotation).build();
    }

    private zzel() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzht item = (zzht) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, item.zza());
    }
}
