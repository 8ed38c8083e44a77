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
 * Stateless encoder for zzhj values. It declares five field descriptors, numbered 1 to 5 in
 * declaration order.
 */
final class zzeb implements c {

    /**
     * This is the only instance, since the constructor is private.
     */
    static final zzeb zza = new zzeb();
    private static final b zzb;

    private static final b zzc;

    private static final b zzd;

    private static final b zze;

    private static final b zzf;

    static {
        // Numbers run 1 through 5, matching the order of the names: remoteModelOptions,
        // localModelOptions, errorCodes, modelInitializationMs, isNnApiEnabled. Each number must
        // stay unique within this class and stay paired with its name string.
        Annotation annotation = r.g(1);
        // Every descriptor gets a fresh single-entry map keyed by the annotation's type, so no map
        // is shared between fields.
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = new b("remoteModelOptions", l.v(hashMap));

        Annotation annotation2 = r.g(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = new b("localModelOptions", l.v(hashMap2));

        Annotation annotation3 = r.g(3);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        zzd = new b("errorCodes", l.v(hashMap3));

        Annotation annotation4 = r.g(4);
        HashMap hashMap4 = new HashMap();
        hashMap4.put(annotation4.annotationType(), annotation4);
        zze = new b("modelInitializationMs", l.v(hashMap4));

        Annotation annotation5 = r.g(5);
        HashMap hashMap5 = new HashMap();
        hashMap5.put(annotation5.annotationType(), annotation5);
        zzf = new b("isNnApiEnabled", l.v(hashMap5));
    }

    private zzeb() {
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // A value that is not a zzhj fails here with ClassCastException. An output that is not a d
        // fails on the next line.
        zzhj data = (zzhj) value;
        d context = (d) output;
        // Always fails with a NullPointerException.
        throw null;
    }
}
