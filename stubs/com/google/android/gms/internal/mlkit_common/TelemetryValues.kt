// Stand-ins for ML Kit's own telemetry values in this package (ML Kit is not built here): each holds
// the fields that its zz* encoder writes, read through the getters that the encoder calls.
package com.google.android.gms.internal.mlkit_common

/**
 * Each class keeps the values given to its constructor, all typed Any?, and hands each back
 * unchanged from a getter. The getters are named zza, zzb and so on, in the order of the
 * constructor parameters: zzbt(a, b, c).zzb() returns b. Nothing here checks, converts or defaults
 * a value, so a null goes in and comes back out as null. The classes never refer to each other, so
 * one value sits inside another only when a caller passes it in. They are plain classes, not data
 * classes, so two of them built from equal values are still not equal under ==.
 */
class zzbt(private val logEventKey: Any?, private val eventCount: Any?, private val inferenceDurationStats: Any?) {
    fun zza() = logEventKey; fun zzb() = eventCount; fun zzc() = inferenceDurationStats
}
class zzcb(private val logEventKey: Any?, private val eventCount: Any?, private val inferenceDurationStats: Any?) {
    fun zza() = logEventKey; fun zzb() = eventCount; fun zzc() = inferenceDurationStats
}
class zzcc(private val errorCode: Any?, private val isColdCall: Any?, private val imageInfo: Any?, private val detectorOptions: Any?) {
    fun zza() = errorCode; fun zzb() = isColdCall; fun zzc() = imageInfo; fun zzd() = detectorOptions
}
class zzcd(private val logEventKey: Any?, private val eventCount: Any?, private val inferenceDurationStats: Any?) {
    fun zza() = logEventKey; fun zzb() = eventCount; fun zzc() = inferenceDurationStats
}
class zzcf(private val logEventKey: Any?, private val eventCount: Any?, private val inferenceDurationStats: Any?) {
    fun zza() = logEventKey; fun zzb() = eventCount; fun zzc() = inferenceDurationStats
}
class zzci(private val errorCode: Any?) {
    fun zza() = errorCode
}
class zzck(private val remoteModelOptions: Any?, private val localModelOptions: Any?, private val errorCodes: Any?, private val modelInitializationMs: Any?) {
    fun zza() = remoteModelOptions; fun zzb() = localModelOptions; fun zzc() = errorCodes; fun zzd() = modelInitializationMs
}
class zzgq(private val durationMs: Any?, private val detectorOptions: Any?, private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = durationMs; fun zzb() = detectorOptions; fun zzc() = eventType; fun zzd() = errorCode
}
class zzgt(private val maxResults: Any?, private val modelType: Any?) {
    fun zza() = maxResults; fun zzb() = modelType
}
class zzhf(private val detectorOptions: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode
}
class zzhg(private val options: Any?, private val errorCode: Any?) {
    fun zza() = options; fun zzb() = errorCode
}
class zzhh(private val type: Any?, private val dims: Any?) {
    fun zza() = type; fun zzb() = dims
}
class zzhj(private val remoteModelOptions: Any?, private val localModelOptions: Any?, private val errorCodes: Any?, private val modelInitializationMs: Any?, private val isNnApiEnabled: Any?) {
    fun zza() = remoteModelOptions; fun zzb() = localModelOptions; fun zzc() = errorCodes; fun zzd() = modelInitializationMs; fun zze() = isNnApiEnabled
}
class zzhq(private val imageFormat: Any?, private val originalImageSize: Any?, private val compressedImageSize: Any?, private val isOdmlImage: Any?) {
    fun zza() = imageFormat; fun zzb() = originalImageSize; fun zzc() = compressedImageSize; fun zzd() = isOdmlImage
}
class zzhx(private val options: Any?, private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = options; fun zzb() = eventType; fun zzc() = errorCode
}
class zzic(private val api: Any?) {
    fun zza() = api
}
class zzjg(private val confidence: Any?, private val languageCode: Any?) {
    fun zza() = confidence; fun zzb() = languageCode
}
class zzjh(private val identifiedLanguage: Any?) {
    fun zza() = identifiedLanguage
}
class zzji(private val identifiedLanguages: Any?) {
    fun zza() = identifiedLanguages
}
class zzjk(private val detectorOptions: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode
}
class zzjn(private val detectorOptions: Any?, private val errorCode: Any?, private val totalInitializationMs: Any?, private val loggingInitializationMs: Any?, private val otherErrors: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode; fun zzc() = totalInitializationMs; fun zzd() = loggingInitializationMs; fun zze() = otherErrors
}
class zzjs(private val confidence: Any?) {
    fun zza() = confidence
}
class zzjy(private val durationMs: Any?, private val handledErrors: Any?, private val partiallyHandledErrors: Any?, private val unhandledErrors: Any?, private val httpResponseCode: Any?) {
    fun zza() = durationMs; fun zzb() = handledErrors; fun zzc() = partiallyHandledErrors; fun zzd() = unhandledErrors; fun zze() = httpResponseCode
}
class zzkc(private val language: Any?, private val errorCode: Any?) {
    fun zza() = language; fun zzb() = errorCode
}
class zzkd(private val language: Any?, private val inferenceCommonLogEvent: Any?) {
    fun zza() = language; fun zzb() = inferenceCommonLogEvent
}
class zzke(private val language: Any?, private val durationMs: Any?, private val errorCode: Any?) {
    fun zza() = language; fun zzb() = durationMs; fun zzc() = errorCode
}
class zzkm(private val pipelineNamespace: Any?, private val name: Any?, private val clientLibraryName: Any?, private val clientLibraryVersion: Any?, private val minClientLibraryVersion: Any?, private val maxClientLibraryVersion: Any?) {
    fun zza() = pipelineNamespace; fun zzb() = name; fun zzc() = clientLibraryName; fun zzd() = clientLibraryVersion; fun zze() = minClientLibraryVersion; fun zzf() = maxClientLibraryVersion
}
class zzko(private val stageId: Any?, private val device: Any?) {
    fun zza() = stageId; fun zzb() = device
}
class zzkp(private val metric: Any?, private val result: Any?) {
    fun zza() = metric; fun zzb() = result
}
class zzkr(private val result: Any?, private val ok: Any?) {
    fun zza() = result; fun zzb() = ok
}
class zzks(private val format: Any?) {
    fun zza() = format
}
