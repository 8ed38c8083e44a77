package com.google.android.gms.internal.mlkit_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

final class zzde implements ObjectEncoder {
    /**
     * Shared single instance; the constructor is private.
     */
    static final zzde zza = new zzde();
    private static final FieldDescriptor zzb;

    static {
        // The only descriptor here, so it takes the number 1.
        Annotation errorCodeAnnotation = r.g(1);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzb = new FieldDescriptor("errorCode", l.v(errorCodeProperties));
    }

    private zzde() {
    }

    /**
     * A wrong argument type fails at the casts with ClassCastException, before the throw.
     */
    @Override
    public final void encode(Object obj, Object output) throws IOException {
        zzci errorInfo = (zzci) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        // Always fails once the argument types have been checked.
        throw null;
    }
}
