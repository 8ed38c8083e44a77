/*
 * Encodes a zzgt object as two named fields, maxResults and modelType, through an ObjectEncoder.
 * The static initializer builds both descriptors once, tagging them with the annotations r.g
 * returns for 1 and 2. The single instance zza reuses them on every encode call.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzdl implements ObjectEncoder {
    static final zzdl zza = new zzdl();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        Annotation maxResultsAnnotation = r.g(1);
        HashMap maxResultsProperties = new HashMap<>();
        maxResultsProperties.put(maxResultsAnnotation.annotationType(), maxResultsAnnotation);
        zzb = FieldDescriptor.builder("maxResults").withProperty(maxResultsAnnotation).build();
        Annotation modelTypeAnnotation = r.g(2);
        HashMap modelTypeProperties = new HashMap<>();
        modelTypeProperties.put(modelTypeAnnotation.annotationType(), modelTypeAnnotation);
        zzc = FieldDescriptor.builder("modelType").withProperty(modelTypeAnnotation).build();
    }

    private zzdl() {
    }

    @Override
    public final void encode(Object obj, Object output) throws IOException {
        zzgt modelConfig = (zzgt) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        // zza() feeds maxResults and zzb() feeds modelType, and the context gets them in that
        // order. If writing the first throws IOException, the second is never added.
        objectEncoderContext.add(zzb, modelConfig.zza());
        objectEncoderContext.add(zzc, modelConfig.zzb());
    }
}
