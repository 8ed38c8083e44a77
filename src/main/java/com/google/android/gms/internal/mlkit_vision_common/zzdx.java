/*
 * Encodes a zzhi value by adding "eventType" from zza() and then "errorCode" from zzb() to the
 * ObjectEncoderContext it receives. The descriptors are created once at class load and reused on
 * every encode call through the shared instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzdx implements ObjectEncoder {
    /**
     * This is built before the static block below assigns zzb and zzc. Any constructor logic that
     * used those descriptors would see null.
     */
    static final zzdx zza = new zzdx();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("eventType").withProperty(annotation).build();
        Annotation annotation1 = u.e(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("errorCode").withProperty(annotation1).build();
    }

    private zzdx() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhi item = (zzhi) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, item.zza());
        context.add(zzc, item.zzb());
    }
}
