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
 * Encoder for a pipeline record with six named fields. The only instance is zza, because the
 * constructor is private.
 */
final class zzgd implements c {
    static final zzgd zza = new zzgd();
    private static final b zzb;
    private static final b zzc;
    private static final b zzd;
    private static final b zze;
    private static final b zzf;
    private static final b zzg;

    static {
        // Each field gets its own one-entry map, keyed by the annotation's type. The numbers 1 to
        // 6 passed to r.g follow the order of the six names below, so inserting a field means
        // renumbering the ones after it.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new b("pipelineNamespace", l.v(map));
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = new b("name", l.v(map1));
        Annotation annotation2 = r.g(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = new b("clientLibraryName", l.v(map2));
        Annotation annotation3 = r.g(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = new b("clientLibraryVersion", l.v(map3));
        Annotation annotation4 = r.g(5);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        zzf = new b("minClientLibraryVersion", l.v(map4));
        Annotation annotation5 = r.g(6);
        HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        zzg = new b("maxClientLibraryVersion", l.v(map5));
    }

    private zzgd() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts run before the throw. A value of another type fails with ClassCastException,
        // and a matching value ends in NullPointerException.
        zzkm pipeline = (zzkm) value;
        d context = (d) target;
        // Only the type checks are performed; encoding always fails.
        throw null;
    }
}
