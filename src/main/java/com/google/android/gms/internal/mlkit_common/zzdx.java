package com.google.android.gms.internal.mlkit_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.jg.b;
import garteto.jg.c;
import garteto.jg.d;

/**
 * Stateless encoder for zzhf values, with one shared instance.
 */
final class zzdx implements c {

    /**
     * This is the only instance, since the constructor is private.
     */
    static final zzdx zza = new zzdx();
    private static final b zzb;

    private static final b zzc;

    static {
        // Each field descriptor gets its own number, and the numbers run 1, 2 in declaration
        // order. Renumbering changes what the descriptor carries.
        Annotation annotation = r.g(1);
        // The map has one entry, keyed by the annotation's own type.
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = new b("detectorOptions", l.v(hashMap));

        Annotation annotation2 = r.g(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = new b("errorCode", l.v(hashMap2));
    }

    private zzdx() {
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // The casts throw ClassCastException before the throw below if the argument types do not
        // match.
        zzhf data = (zzhf) value;
        d context = (d) output;
        // Always fails with a NullPointerException.
        throw null;
    }
}
