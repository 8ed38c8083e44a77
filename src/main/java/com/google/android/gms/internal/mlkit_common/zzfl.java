package com.google.android.gms.internal.mlkit_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

/**
 * Stateless encoder shared through zza; the constructor is private so zza is the only instance.
 */
final class zzfl implements ObjectEncoder {
    static final zzfl zza = new zzfl();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        // Each field descriptor carries one annotation built from its tag, so confidence is tag 1
        // and languageCode tag 2; changing a tag changes the encoded field identity.
        Annotation confidenceAnnotation = r.g(1);
        HashMap confidenceProperties = new HashMap<>();
        confidenceProperties.put(confidenceAnnotation.annotationType(), confidenceAnnotation);
        zzb = new FieldDescriptor("confidence", l.v(confidenceProperties));
        Annotation languageCodeAnnotation = r.g(2);
        HashMap languageCodeProperties = new HashMap<>();
        languageCodeProperties.put(languageCodeAnnotation.annotationType(), languageCodeAnnotation);
        zzc = new FieldDescriptor("languageCode", l.v(languageCodeProperties));
    }

    private zzfl() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Always fails once the argument types have been checked.
        zzjg message = (zzjg) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
