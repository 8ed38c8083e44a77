// Stand-ins for ML Kit's own telemetry values in this package (ML Kit is not built here): each holds
// the fields that its zz* encoder writes, read through the getters that the encoder calls.
package com.google.android.gms.internal.mlkit_vision_common

/**
 * Each class only stores its constructor arguments as Any? and returns each one unchanged from a
 * getter. The getters are named zza onward in parameter order; for example, zzhd(o, r, e, x, s, f,
 * m).zzd() is x. Nothing is checked, typed or copied, so nulls and any object pass through as
 * given. Instances compare by identity because these are plain classes.
 */
class zzbg(private val logEventKey: Any?, private val eventCount: Any?, private val inferenceDurationStats: Any?) {
    fun zza() = logEventKey; fun zzb() = eventCount; fun zzc() = inferenceDurationStats
}
class zzbh(private val errorCode: Any?) {
    fun zza() = errorCode
}
class zzfp(private val durationMs: Any?, private val detectorOptions: Any?, private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = durationMs; fun zzb() = detectorOptions; fun zzc() = eventType; fun zzd() = errorCode
}
class zzfr(private val inferenceCommonLogEvent: Any?, private val options: Any?, private val imageInfo: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = options; fun zzc() = imageInfo
}
class zzfs(private val maxResults: Any?, private val modelType: Any?) {
    fun zza() = maxResults; fun zzb() = modelType
}
class zzfu(private val inferenceCommonLogEvent: Any?, private val options: Any?, private val imageInfo: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = options; fun zzc() = imageInfo
}
class zzfv(private val inferenceCommonLogEvent: Any?, private val options: Any?, private val imageInfo: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = options; fun zzc() = imageInfo
}
class zzfw(private val inferenceCommonLogEvent: Any?, private val options: Any?, private val imageInfo: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = options; fun zzc() = imageInfo
}
class zzfx(private val inferenceCommonLogEvent: Any?, private val options: Any?, private val imageInfo: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = options; fun zzc() = imageInfo
}
class zzfy(private val inferenceCommonLogEvent: Any?, private val options: Any?, private val imageInfo: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = options; fun zzc() = imageInfo
}
class zzgb(private val inferenceCommonLogEvent: Any?, private val options: Any?, private val imageInfo: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = options; fun zzc() = imageInfo
}
class zzge(private val detectorOptions: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode
}
class zzgf(private val options: Any?, private val errorCode: Any?) {
    fun zza() = options; fun zzb() = errorCode
}
class zzgg(private val type: Any?, private val dims: Any?) {
    fun zza() = type; fun zzb() = dims
}
class zzgp(private val detectorOptions: Any?, private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = eventType; fun zzc() = errorCode
}
class zzgy(private val api: Any?) {
    fun zza() = api
}
class zzhd(private val options: Any?, private val roughDownloadDurationMs: Any?, private val errorCode: Any?, private val exactDownloadDurationMs: Any?, private val downloadStatus: Any?, private val downloadFailureStatus: Any?, private val mddDownloadErrorCodes: Any?) {
    fun zza() = options; fun zzb() = roughDownloadDurationMs; fun zzc() = errorCode; fun zzd() = exactDownloadDurationMs; fun zze() = downloadStatus; fun zzf() = downloadFailureStatus; fun zzg() = mddDownloadErrorCodes
}
class zzhh(private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = eventType; fun zzb() = errorCode
}
class zzhi(private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = eventType; fun zzb() = errorCode
}
class zzhl(private val errorCode: Any?) {
    fun zza() = errorCode
}
class zzhn(private val errorCode: Any?) {
    fun zza() = errorCode
}
class zzho(private val detectorOptions: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode
}
class zzhr(private val maxLabels: Any?, private val confidenceThreshold: Any?, private val customLocalModelOptions: Any?) {
    fun zza() = maxLabels; fun zzb() = confidenceThreshold; fun zzc() = customLocalModelOptions
}
class zzhs(private val confidence: Any?, private val languageCode: Any?) {
    fun zza() = confidence; fun zzb() = languageCode
}
class zzht(private val identifiedLanguage: Any?) {
    fun zza() = identifiedLanguage
}
class zzhu(private val identifiedLanguages: Any?) {
    fun zza() = identifiedLanguages
}
class zzje(private val format: Any?) {
    fun zza() = format
}
