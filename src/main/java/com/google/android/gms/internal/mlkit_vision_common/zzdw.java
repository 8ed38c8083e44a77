/*
 * Encodes a zzhh value for Firebase encoders by writing two named fields, "eventType" from zza()
 * and "errorCode" from zzb(), into the ObjectEncoderContext passed as output. Both descriptors are
 * built once in the static block and shared by the single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzdw implements ObjectEncoder {
    /**
     * Java runs static initializers in textual order, so this instance exists before the static
     * block sets zzb and zzc. The constructor must therefore not read them, because they are still
     * null at that point.
     */
    static final zzdw zza = new zzdw();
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

    private zzdw() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhh item = (zzhh) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, item.zza());
        context.add(zzc, item.zzb());
    }
}
