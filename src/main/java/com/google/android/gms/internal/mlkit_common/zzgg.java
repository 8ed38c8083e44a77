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
 * Encoder for error statistics: a duration, three error counters and an HTTP response code. The
 * only instance is zza.
 */
final class zzgg implements c {
    static final zzgg zza = new zzgg();
    private static final b zzb;
    private static final b zzc;
    private static final b zzd;
    private static final b zze;
    private static final b zzf;

    static {
        // The numbers 1 to 5 match the order of the five names. Adding a field between two others
        // shifts every later number.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new b("durationMs", l.v(map));
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = new b("handledErrors", l.v(map1));
        Annotation annotation2 = r.g(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = new b("partiallyHandledErrors", l.v(map2));
        Annotation annotation3 = r.g(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = new b("unhandledErrors", l.v(map3));
        Annotation annotation4 = r.g(5);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        zzf = new b("httpResponseCode", l.v(map4));
    }

    private zzgg() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts come first, so a wrong value type raises ClassCastException and a matching one
        // raises NullPointerException.
        zzjy errorStats = (zzjy) value;
        d context = (d) target;
        // Only the type checks are performed; encoding always fails.
        throw null;
    }
}
