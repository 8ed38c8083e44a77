/*
 * Writes a zzmh value as three named fields, language, durationMs and errorCode, read from its
 * zza(), zzb() and zzc() accessors. The descriptors are constants built during class
 * initialization and shared by all encode calls through the single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzip implements ObjectEncoder {
    static final zzip zza = new zzip();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    private zzip() {
    }

    static {
        // The three descriptors take tagAnnotation values 1, 2 and 3. zzb pairs with accessor
        // zza(), zzc with zzb() and zzd with zzc().
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap properties = new HashMap<>();
        properties.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("language").withProperty(annotation).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(2);
        HashMap properties2 = new HashMap<>();
        properties2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("durationMs").withProperty(annotation2).build();
        Annotation annotation3 = HashCombiner.tagAnnotation(3);
        HashMap properties3 = new HashMap<>();
        properties3.put(annotation3.annotationType(), annotation3);
        zzd = FieldDescriptor.builder("errorCode").withProperty(annotation3).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a zzmh fails here with ClassCastException. When the cast succeeds,
        // the three fields are added in descriptor order.
        zzmh languageDuration = (zzmh) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(zzb, languageDuration.zza());
        objectEncoderContext.add(zzc, languageDuration.zzb());
        objectEncoderContext.add(zzd, languageDuration.zzc());
    }
}
