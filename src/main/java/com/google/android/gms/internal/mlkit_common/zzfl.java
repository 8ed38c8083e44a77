/*
 * Encodes a zzjg message for the Firebase encoders library as two named fields: confidence comes
 * from its zza accessor and languageCode from its zzb accessor. Each field's descriptor is built
 * once when the class loads and is tagged with the annotation that r.g returns for the field's
 * number, 1 or 2. The one shared instance, zza, writes both fields on every call.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzfl implements ObjectEncoder {
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    static final zzfl zza = new zzfl();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        Annotation confidenceAnnotation = r.g(1);
        HashMap confidenceProperties = new HashMap<>();
        confidenceProperties.put(confidenceAnnotation.annotationType(), confidenceAnnotation);
        zzb = FieldDescriptor.builder("confidence").withProperty(confidenceAnnotation).build();
        Annotation languageCodeAnnotation = r.g(2);
        HashMap languageCodeProperties = new HashMap<>();
        languageCodeProperties.put(languageCodeAnnotation.annotationType(), languageCodeAnnotation);
        zzc = FieldDescriptor.builder("languageCode").withProperty(languageCodeAnnotation).build();
    }

    private zzfl() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Any value other than a zzjg fails here with a ClassCastException, before any field is
        // written.
        zzjg message = (zzjg) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(zzb, message.zza());
        context.add(zzc, message.zzb());
    }
}
