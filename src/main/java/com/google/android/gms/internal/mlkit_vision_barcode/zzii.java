/*
 * Writes a zzmp value as six named fields: pipelineNamespace, name, clientLibraryName,
 * clientLibraryVersion, minClientLibraryVersion and maxClientLibraryVersion. Each field comes from
 * one accessor, zza() through zzf() in turn, and is added under the descriptor built for it in the
 * static block. The encoder has no state beyond these constant descriptors and is used only
 * through its single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzii implements ObjectEncoder {
    /**
     * Declared before the static block, so this instance exists while the descriptors are still
     * null. The private constructor touches none of them, so this causes no problem.
     */
    static final zzii zza = new zzii();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;

    static {
        // The six descriptors take tagAnnotation values 1 through 6 in declaration order.
        // Descriptor zzb pairs with accessor zza(), zzc with zzb(), and so on, one letter apart. A
        // new field needs a new descriptor, a new value and a matching add call in encode.
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap properties = new HashMap<>();
        properties.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("pipelineNamespace").withProperty(annotation).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(2);
        HashMap properties2 = new HashMap<>();
        properties2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("name").withProperty(annotation2).build();
        Annotation annotation3 = HashCombiner.tagAnnotation(3);
        HashMap properties3 = new HashMap<>();
        properties3.put(annotation3.annotationType(), annotation3);
        zzd = FieldDescriptor.builder("clientLibraryName").withProperty(annotation3).build();
        Annotation annotation4 = HashCombiner.tagAnnotation(4);
        HashMap properties4 = new HashMap<>();
        properties4.put(annotation4.annotationType(), annotation4);
        zze = FieldDescriptor.builder("clientLibraryVersion").withProperty(annotation4).build();
        Annotation annotation5 = HashCombiner.tagAnnotation(5);
        HashMap properties5 = new HashMap<>();
        properties5.put(annotation5.annotationType(), annotation5);
        zzf = FieldDescriptor.builder("minClientLibraryVersion").withProperty(annotation5).build();
        Annotation annotation6 = HashCombiner.tagAnnotation(6);
        HashMap properties6 = new HashMap<>();
        properties6.put(annotation6.annotationType(), annotation6);
        zzg = FieldDescriptor.builder("maxClientLibraryVersion").withProperty(annotation6).build();
    }

    private zzii() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The cast throws ClassCastException on a value of another type. Nothing has been written
        // to the context at that point.
        zzmp clientLibraryInfo = (zzmp) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The six adds follow descriptor order. The return type of each accessor decides which add
        // overload is called.
        objectEncoderContext.add(zzb, clientLibraryInfo.zza());
        objectEncoderContext.add(zzc, clientLibraryInfo.zzb());
        objectEncoderContext.add(zzd, clientLibraryInfo.zzc());
        objectEncoderContext.add(zze, clientLibraryInfo.zzd());
        objectEncoderContext.add(zzf, clientLibraryInfo.zze());
        objectEncoderContext.add(zzg, clientLibraryInfo.zzf());
    }
}
