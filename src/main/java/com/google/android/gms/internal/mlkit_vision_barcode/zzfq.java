/*
 * Encodes a zziy value as two fields, maxResults and modelType. Both descriptors are built once in
 * the static initializer, with annotations from HashCombiner.tagAnnotation(1) and (2), and are
 * used by the single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzfq implements ObjectEncoder {
    static final zzfq zza = new zzfq();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    
    static {
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("maxResults").withProperty(annotation).build();
        Annotation annotation1 = HashCombiner.tagAnnotation(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("modelType").withProperty(annotation1).build();
    }
    
    private zzfq() {}
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // zza() is written as maxResults and zzb() as modelType. A value of any other type throws
        // ClassCastException at this cast before either field is added to the context.
        final zziy modelOptions = (zziy)value;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        objectEncoderContext.add(zzb, modelOptions.zza());
        objectEncoderContext.add(zzc, modelOptions.zzb());
    }
}
