/*
 * Encodes a zzen value as a single errorCode field. It uses one static descriptor, annotated
 * through HashCombiner.tagAnnotation(1), and the shared instance zza, which is the only one
 * because the constructor is private.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzfj implements ObjectEncoder {
    static final zzfj zza = new zzfj();
    private static final FieldDescriptor zzb;
    
    static {
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
    }
    
    private zzfj() {}
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // A value that is not a zzen fails here with ClassCastException before anything is written
        // to the context.
        final zzen errorEvent = (zzen)value;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        objectEncoderContext.add(zzb, errorEvent.zza());
    }
}
