package com.google.android.gms.internal.mlkit_vision_barcode;

import com.appsflyer.internal.l;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

/**
 * Single-instance encoder for zziw values, describing six fields tagged 1 through 6.
 */
final class zzfo implements ObjectEncoder {
    static final zzfo zza = new zzfo();
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    
    static {
        // Tags run cameraSource 1, eventType 2, requested height 3 and width 4, actual height 5
        // and width 6. zzf and zzg are declared first but take tags 5 and 6.
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new FieldDescriptor("cameraSource", l.v(map));
        Annotation annotation1 = HashCombiner.tagAnnotation(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = new FieldDescriptor("eventType", l.v(map1));
        Annotation annotation2 = HashCombiner.tagAnnotation(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        // Height precedes width in both pairs, so heights get odd tags (3, 5) and widths get even
        // tags (4, 6).
        zzd = new FieldDescriptor("requestedPreviewHeight", l.v(map2));
        Annotation annotation3 = HashCombiner.tagAnnotation(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = new FieldDescriptor("requestedPreviewWidth", l.v(map3));
        Annotation annotation4 = HashCombiner.tagAnnotation(5);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        zzf = new FieldDescriptor("actualPreviewHeight", l.v(map4));
        Annotation annotation5 = HashCombiner.tagAnnotation(6);
        HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        zzg = new FieldDescriptor("actualPreviewWidth", l.v(map5));
    }
    
    private zzfo() {}
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        final zziw cameraEvent = (zziw)value;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
