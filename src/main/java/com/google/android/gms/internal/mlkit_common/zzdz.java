/*
 * Encodes a zzhh value through the Firebase encoders API as two named fields, type then dims,
 * carrying annotation properties from r.g(1) and r.g(2). The descriptors live in static fields set
 * once at class load, and zza is the only instance because the constructor is private.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzdz implements ObjectEncoder {

    static final zzdz zza = new zzdz();
    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    static {
        Annotation annotation = r.g(1);
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("type").withProperty(annotation).build();

        Annotation annotation2 = r.g(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("dims").withProperty(annotation2).build();
    }

    private zzdz() {
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhh data = (zzhh) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        // Each add pairs a descriptor with the matching zzhh getter: zza() supplies type and zzb()
        // supplies dims.
        context.add(zzb, data.zza());
        context.add(zzc, data.zzb());
    }
}
