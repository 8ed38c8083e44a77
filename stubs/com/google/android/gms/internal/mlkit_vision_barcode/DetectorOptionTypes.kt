// Stand-ins for ML Kit's own barcode-detector option types (ML Kit is not built here): the tag
// annotation on the options' getters, the option values that the options hold, the builders' marker
// types, and the constant that the fallback encoder reads.
package com.google.android.gms.internal.mlkit_vision_barcode

/** The field number of a getter in the options' encoding. */
@Retention(AnnotationRetention.RUNTIME)
annotation class zzdj(val zza: Int)

/** The model type of the detector options. */
class zzkj

/** An options timestamp. */
class zzcc

/** A further detector option, never set by the builder. */
class zzjy

/** Marker passed to the detector options' constructor by its builder. */
class zzdx

/** Marker passed to the event's constructor by its builder. */
class zzdz

object zzdn {
    @JvmField
    val zza = 1
}
