// Stand-ins for ML Kit's barcode logging event and its builders (ML Kit is not built here): the client
// type (bundled model or Play services), the detector options, and the supplier of the event to log.
package com.google.android.gms.internal.mlkit_vision_barcode

enum class zzki { TYPE_THICK, TYPE_THIN }

/** The detector options as logged. */
class zzlb(val modelType: zzkj?)

/** Builds [zzlb]. */
class zzla {
    private var modelType: zzkj? = null

    fun zzb(type: zzkj) = apply { modelType = type }

    fun zzc() = zzlb(modelType)
}

/** Builds the barcode event: its client type and options. */
class zzkl {
    var clientType: zzki? = null
        private set
    var options: zzlb? = null
        private set

    fun zze(type: zzki) = apply { clientType = type }

    fun zzh(options: zzlb) = apply { this.options = options }
}

/** One event to log. */
class zznp private constructor(val event: zzkl) {
    companion object {
        @JvmStatic
        fun zzd(event: zzkl) = zznp(event)
    }
}

/** Supplies the event to log. */
fun interface zznk {
    fun zza(): zznp
}
