/*
 * Writes a zzly value through the Firebase encoders API as three named fields, languageOption,
 * isUsingLegacyApi and sdkVersion, taken from its zza(), zzb() and zzc() accessors. The
 * descriptors are built once in the static initializer and shared by every encode call made
 * through the single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzie implements ObjectEncoder {
    /**
     * The one shared instance, since the constructor is private. It is created before the static
     * block assigns the descriptors, which works only because the constructor reads none of them.
     */
    static final zzie zza = new zzie();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    private zzie() {
    }

    static {
        // The annotation from tagAnnotation becomes each descriptor's property. This encoder
        // passes 3, 4 and 5, in the same order the fields are later written.
        Annotation annotation = HashCombiner.tagAnnotation(3);
        HashMap properties = new HashMap<>();
        properties.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("languageOption").withProperty(annotation).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(4);
        HashMap properties2 = new HashMap<>();
        properties2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("isUsingLegacyApi").withProperty(annotation2).build();
        Annotation annotation3 = HashCombiner.tagAnnotation(5);
        HashMap properties3 = new HashMap<>();
        properties3.put(annotation3.annotationType(), annotation3);
        zzd = FieldDescriptor.builder("sdkVersion").withProperty(annotation3).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Either cast throws ClassCastException on a value or context of another type. Each field
        // gets one add call, in descriptor order.
        zzly barcodeScannerOptions = (zzly) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(zzb, barcodeScannerOptions.zza());
        objectEncoderContext.add(zzc, barcodeScannerOptions.zzb());
        objectEncoderContext.add(zzd, barcodeScannerOptions.zzc());
    }
}
