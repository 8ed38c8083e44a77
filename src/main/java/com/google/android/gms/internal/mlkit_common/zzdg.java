/*
 * Encodes a zzck object as four named fields (remoteModelOptions, localModelOptions, errorCodes
 * and modelInitializationMs) through the Firebase encoders ObjectEncoder interface. Descriptors
 * are built once in the static initializer, each tagged with the annotation r.g returns for its
 * position 1 to 4. The single instance zza reuses them for every call.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzdg implements ObjectEncoder {
    /**
     * Only instance: the private constructor prevents others, and the encoder keeps no instance
     * state.
     */
    static final zzdg zza = new zzdg();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;

    static {
        Annotation remoteModelOptionsAnnotation = r.g(1);
        HashMap remoteModelOptionsProperties = new HashMap<>();
        remoteModelOptionsProperties.put(remoteModelOptionsAnnotation.annotationType(), remoteModelOptionsAnnotation);
        // withProperty stores the annotation keyed by its annotation type, so an encoder can later
        // fetch it from the descriptor by that type.
        zzb = FieldDescriptor.builder("remoteModelOptions").withProperty(remoteModelOptionsAnnotation).build();
        Annotation localModelOptionsAnnotation = r.g(2);
        HashMap localModelOptionsProperties = new HashMap<>();
        localModelOptionsProperties.put(localModelOptionsAnnotation.annotationType(), localModelOptionsAnnotation);
        zzc = FieldDescriptor.builder("localModelOptions").withProperty(localModelOptionsAnnotation).build();
        Annotation errorCodesAnnotation = r.g(3);
        HashMap errorCodesProperties = new HashMap<>();
        errorCodesProperties.put(errorCodesAnnotation.annotationType(), errorCodesAnnotation);
        zzd = FieldDescriptor.builder("errorCodes").withProperty(errorCodesAnnotation).build();
        Annotation modelInitializationMsAnnotation = r.g(4);
        HashMap modelInitializationMsProperties = new HashMap<>();
        modelInitializationMsProperties.put(modelInitializationMsAnnotation.annotationType(), modelInitializationMsAnnotation);
        zze = FieldDescriptor.builder("modelInitializationMs").withProperty(modelInitializationMsAnnotation).build();
    }

    private zzdg() {
    }

    @Override
    public final void encode(Object obj, Object output) throws IOException {
        zzck modelInitInfo = (zzck) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        // Fields are added in descriptor order zzb to zze, matching the zza() to zzd() accessors
        // of zzck one to one. Reordering these calls changes the order in which the context
        // receives them.
        objectEncoderContext.add(zzb, modelInitInfo.zza());
        objectEncoderContext.add(zzc, modelInitInfo.zzb());
        objectEncoderContext.add(zzd, modelInitInfo.zzc());
        objectEncoderContext.add(zze, modelInitInfo.zzd());
    }
}
