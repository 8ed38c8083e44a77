/*
 * Encodes a zzci object as a single named field, errorCode, using a descriptor built once in the
 * static initializer and the shared instance zza.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzde implements ObjectEncoder {
    static final zzde zza = new zzde();
    private static final FieldDescriptor zzb;

    static {
        Annotation errorCodeAnnotation = r.g(1);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzb = FieldDescriptor.builder("errorCode").withProperty(errorCodeAnnotation).build();
    }

    private zzde() {
    }

    @Override
    public final void encode(Object obj, Object output) throws IOException {
        // The casts throw ClassCastException for any object that is not a zzci or any output that
        // is not an ObjectEncoderContext; otherwise the result of zza() is added under errorCode.
        zzci errorInfo = (zzci) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        objectEncoderContext.add(zzb, errorInfo.zza());
    }
}
