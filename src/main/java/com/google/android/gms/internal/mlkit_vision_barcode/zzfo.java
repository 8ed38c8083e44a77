/*
 * Encodes a zziw value as six fields: cameraSource, eventType, requested preview height and width,
 * and actual preview height and width. The static initializer builds one descriptor per field,
 * annotated through HashCombiner.tagAnnotation with 1 to 6 in that order. encode reads the getters
 * zza() to zzf() and adds each value under its matching descriptor. All state is static and final
 * and is shared by the one instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzfo implements ObjectEncoder {
    static final zzfo zza = new zzfo();
    /**
     * Declaration order differs from assignment order: zzf and zzg hold actualPreviewHeight and
     * actualPreviewWidth, numbered 5 and 6, even though they are declared first.
     */
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    
    static {
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("cameraSource").withProperty(annotation).build();
        Annotation annotation1 = HashCombiner.tagAnnotation(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("eventType").withProperty(annotation1).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = FieldDescriptor.builder("requestedPreviewHeight").withProperty(annotation2).build();
        Annotation annotation3 = HashCombiner.tagAnnotation(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = FieldDescriptor.builder("requestedPreviewWidth").withProperty(annotation3).build();
        Annotation annotation4 = HashCombiner.tagAnnotation(5);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        zzf = FieldDescriptor.builder("actualPreviewHeight").withProperty(annotation4).build();
        Annotation annotation5 = HashCombiner.tagAnnotation(6);
        HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        zzg = FieldDescriptor.builder("actualPreviewWidth").withProperty(annotation5).build();
    }
    
    private zzfo() {}
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // The six add calls follow the numbering 1 to 6. Getter zzc() supplies
        // requestedPreviewHeight and zzd() supplies requestedPreviewWidth, so swapping two getters
        // would write the values under the other field's name. A value that is not a zziw throws
        // ClassCastException here.
        final zziw cameraEvent = (zziw)value;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        objectEncoderContext.add(zzb, cameraEvent.zza());
        objectEncoderContext.add(zzc, cameraEvent.zzb());
        objectEncoderContext.add(zzd, cameraEvent.zzc());
        objectEncoderContext.add(zze, cameraEvent.zzd());
        objectEncoderContext.add(zzf, cameraEvent.zze());
        objectEncoderContext.add(zzg, cameraEvent.zzf());
    }
}
