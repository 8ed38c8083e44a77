/*
 * Encodes a zzmy value as one field named format, whose value comes from zza(). The descriptor
 * carries the annotation from HashCombiner.tagAnnotation(1) and is built once, for use by the
 * singleton zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzfn implements ObjectEncoder {
    static final zzfn zza = new zzfn();
    private static final FieldDescriptor zzb;
    
    static {
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("format").withProperty(annotation).build();
    }
    
    private zzfn() {}
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // The context is cast inline on the next line, so a wrong value or context type throws
        // ClassCastException and no field is added.
        final zzmy barcodeFormat = (zzmy)value;
        ((ObjectEncoderContext)context).add(zzfn.zzb, barcodeFormat.zza());
    }
}
