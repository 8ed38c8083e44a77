/*
 * Encodes a zzmn object as two fields, deviceInfos and errorInfo, through the Firebase encoders
 * ObjectEncoder contract. Their descriptors are created once at class load, with annotations
 * numbered 1 and 2. encode adds the values from accessors zza and zzb under them, in that order.
 * The only instance is the static zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzhf implements ObjectEncoder {
    static final zzhf zza = new zzhf();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("deviceInfos").withProperty(annotation).build();
        Annotation annotation1 = HashCombiner.tagAnnotation(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("errorInfo").withProperty(annotation1).build();
    }

    private zzhf() {}

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a zzmn and the context an ObjectEncoderContext, or the casts throw
        // ClassCastException; a null value fails at event.zza().
        zzmn event = (zzmn) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(zzb, event.zza());
        encoderContext.add(zzc, event.zzb());
    }
}
