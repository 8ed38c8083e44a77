/*
 * Encodes a zzkr value as two named fields, result then ok, through the Firebase encoders API,
 * using one shared instance and descriptors built when the class is initialized.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgn implements ObjectEncoder {
    /**
     * Callers use this instance; the private constructor allows no other.
     */
    static final zzgn zza = new zzgn();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("result").withProperty(annotation).build();
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("ok").withProperty(annotation1).build();
    }

    private zzgn() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Any value that is not a zzkr throws ClassCastException at this cast, so nothing is added
        // to the context.
        zzkr resultStatus = (zzkr) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        context.add(zzb, resultStatus.zza());
        context.add(zzc, resultStatus.zzb());
    }
}
