/*
 * Encodes a zzhn value by adding its zza() result under the one field "errorCode". The descriptor
 * is created at class load and shared by every call through zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzee implements ObjectEncoder {
    /**
     * This instance is created ahead of the static block, so zzb is still null while the
     * constructor runs.
     */
    static final zzee zza = new zzee();
    private static final FieldDescriptor zzb;

    static {
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
    }

    private zzee() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhn item = (zzhn) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, item.zza());
    }
}
