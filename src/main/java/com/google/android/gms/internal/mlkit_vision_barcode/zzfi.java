/*
 * Encodes a zzel value into a Firebase ObjectEncoderContext as five named fields: errorCode,
 * hasResult, isColdCall, imageInfo and recognizerOptions. The static initializer builds each
 * descriptor once. Each descriptor carries an annotation from HashCombiner.tagAnnotation, numbered
 * 1 to 5 in that order. encode reads the getters zza() through zze() in turn and adds each value
 * under its descriptor. The constructor is private, so zza is the only instance, and it shares the
 * static descriptors with every call.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzfi implements ObjectEncoder {
    static final zzfi zza = new zzfi();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zzf;
    
    static {
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
        Annotation annotation1 = HashCombiner.tagAnnotation(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("hasResult").withProperty(annotation1).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = FieldDescriptor.builder("isColdCall").withProperty(annotation2).build();
        Annotation annotation3 = HashCombiner.tagAnnotation(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = FieldDescriptor.builder("imageInfo").withProperty(annotation3).build();
        Annotation annotation4 = HashCombiner.tagAnnotation(5);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        zzf = FieldDescriptor.builder("recognizerOptions").withProperty(annotation4).build();
    }
    
    private zzfi() {}
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        final zzel detectionEvent = (zzel)value;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        objectEncoderContext.add(zzb, detectionEvent.zza());
        objectEncoderContext.add(zzc, detectionEvent.zzb());
        objectEncoderContext.add(zzd, detectionEvent.zzc());
        objectEncoderContext.add(zze, detectionEvent.zzd());
        objectEncoderContext.add(zzf, detectionEvent.zze());
    }
}
