/*
 * Encodes a zzhl value by writing its zza() result as the single field "errorCode". The descriptor
 * is built once in the static block and reused through the shared instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzec implements ObjectEncoder {
    static final zzec zza = new zzec();
    private static final FieldDescriptor zzb;

    static {
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
    }

    private zzec() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Any value that is not a zzhl fails here with a ClassCastException before anything is
        // written to the context.
        zzhl item = (zzhl) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, item.zza());
    }
}
