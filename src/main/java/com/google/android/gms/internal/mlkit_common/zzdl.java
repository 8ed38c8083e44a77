package com.google.android.gms.internal.mlkit_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

final class zzdl implements ObjectEncoder {
    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    static final zzdl zza = new zzdl();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        // maxResults takes 1 and modelType takes 2, matching the field order zzb, zzc. A new field
        // would take 3.
        Annotation maxResultsAnnotation = r.g(1);
        HashMap maxResultsProperties = new HashMap<>();
        // The map holds one entry keyed by the annotation's type.
        maxResultsProperties.put(maxResultsAnnotation.annotationType(), maxResultsAnnotation);
        zzb = new FieldDescriptor("maxResults", l.v(maxResultsProperties));
        Annotation modelTypeAnnotation = r.g(2);
        HashMap modelTypeProperties = new HashMap<>();
        modelTypeProperties.put(modelTypeAnnotation.annotationType(), modelTypeAnnotation);
        zzc = new FieldDescriptor("modelType", l.v(modelTypeProperties));
    }

    private zzdl() {
    }

    /**
     * A wrong argument type fails at the casts with ClassCastException, before the throw.
     */
    @Override
    public final void encode(Object obj, Object output) throws IOException {
        zzgt modelConfig = (zzgt) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        // Always fails once the argument types have been checked.
        throw null;
    }
}
