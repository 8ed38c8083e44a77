/*
 * Writes a zzmi value as the two named fields sourceLanguage and targetLanguage, read from its
 * zza() and zzb() accessors. Both descriptors and the single instance zza are set up once when the
 * class is initialized.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zziq implements ObjectEncoder {
    static final zziq zza = new zziq();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zziq() {
    }

    static {
        // The descriptors get tagAnnotation values 1 and 2, matching the order in which encode
        // adds the fields.
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap properties = new HashMap<>();
        properties.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("sourceLanguage").withProperty(annotation).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(2);
        HashMap properties2 = new HashMap<>();
        properties2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("targetLanguage").withProperty(annotation2).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The cast throws ClassCastException on a value of another type, before either field is
        // written.
        zzmi translationLanguages = (zzmi) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(zzb, translationLanguages.zza());
        objectEncoderContext.add(zzc, translationLanguages.zzb());
    }
}
