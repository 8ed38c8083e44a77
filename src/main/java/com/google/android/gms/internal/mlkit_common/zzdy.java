/*
 * Encodes a zzhg value through the Firebase encoders API as two named fields, options then
 * errorCode, with annotation properties from r.g(1) and r.g(2). Both descriptors are built once at
 * class load and reused by the shared instance zza.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzdy implements ObjectEncoder {

    /**
     * Assigned before the static block runs, which is harmless because the private empty
     * constructor reads no descriptor.
     */
    static final zzdy zza = new zzdy();
    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    static {
        Annotation annotation = r.g(1);
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("options").withProperty(annotation).build();

        Annotation annotation2 = r.g(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
    }

    private zzdy() {
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhg data = (zzhg) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, data.zza());
        context.add(zzc, data.zzb());
    }
}
