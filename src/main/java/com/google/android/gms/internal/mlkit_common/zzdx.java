/*
 * Encodes a zzhf value through the Firebase encoders API as two named fields, detectorOptions then
 * errorCode. Each field carries an annotation property from r.g(1) and r.g(2). The descriptors are
 * built once when the class loads and are shared by the single instance zza.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzdx implements ObjectEncoder {

    static final zzdx zza = new zzdx();
    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    static {
        Annotation annotation = r.g(1);
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(annotation).build();

        Annotation annotation2 = r.g(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
    }

    private zzdx() {
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // A value that is not a zzhf throws ClassCastException here, before any field is added.
        zzhf data = (zzhf) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, data.zza());
        context.add(zzc, data.zzb());
    }
}
