// Stand-ins for ML Kit's own configuration types that its preset config zzg is built from (ML Kit is
// not built here): the builder of the presets, the list of checks, a check with its kind, the options
// handed to the check and the constructor's marker type.
package com.google.android.gms.internal.mlkit_common

/** Builds a zzg: zza() turns the config on, zzb() sets its second flag; no checks. */
class zze(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    private var enabled = false
    private var debugMode = false

    fun zza(): zze = apply { enabled = true }
    fun zzb(): zze = apply { debugMode = true }
    fun zzc(): zzg = zzg(enabled, debugMode, zzam(emptyList()), null)
}

/** The checks of a config, in order. */
class zzam(checks: List<zzq>) : List<zzq> by checks

/** A check of a config; its kind starts at 1. */
class zzq(private val kind: Int) {
    fun zza() = kind
}

/** The options that a config's checks are run for. */
class zzp

/** Marker passed to zzg's constructor. */
class zzf
