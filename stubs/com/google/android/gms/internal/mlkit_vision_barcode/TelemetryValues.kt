// Stand-ins for ML Kit's own telemetry values in this package (ML Kit is not built here): each holds
// the fields that its zz* encoder writes, read through the getters that the encoder calls.
package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * Each class stores its constructor arguments as Any? and returns them untouched from getters
 * named in alphabetical order after the parameters. For example, zzkd built with seven values
 * hands them back from zza through zzg, so zzkd(d, s, f, b, w, h, r).zzg() is r. The order of the
 * getters is the only link to a parameter's meaning, so reordering the constructor's parameters
 * silently changes what each getter returns to its callers. No value is validated, copied or
 * defaulted, and a null passes straight through. A field such as an error list or nested options
 * is only whatever object the caller supplied, since none of these classes builds or refers to
 * another. Being plain classes, instances compare by identity, so equal contents do not make two
 * instances equal.
 */
class zzdr(private val errorCode: Any?, private val isColdCall: Any?, private val imageInfo: Any?, private val options: Any?) {
    fun zza() = errorCode; fun zzb() = isColdCall; fun zzc() = imageInfo; fun zzd() = options
}
class zzdt(private val errorCode: Any?, private val isColdCall: Any?, private val inputsFormats: Any?, private val outputFormats: Any?, private val options: Any?) {
    fun zza() = errorCode; fun zzb() = isColdCall; fun zzc() = inputsFormats; fun zzd() = outputFormats; fun zze() = options
}
class zzeh(private val errorCode: Any?, private val isColdCall: Any?, private val imageInfo: Any?, private val detectorOptions: Any?) {
    fun zza() = errorCode; fun zzb() = isColdCall; fun zzc() = imageInfo; fun zzd() = detectorOptions
}
class zzel(private val errorCode: Any?, private val hasResult: Any?, private val isColdCall: Any?, private val imageInfo: Any?, private val recognizerOptions: Any?) {
    fun zza() = errorCode; fun zzb() = hasResult; fun zzc() = isColdCall; fun zzd() = imageInfo; fun zze() = recognizerOptions
}
class zzen(private val errorCode: Any?) {
    fun zza() = errorCode
}
class zziw(private val cameraSource: Any?, private val eventType: Any?, private val requestedPreviewHeight: Any?, private val requestedPreviewWidth: Any?, private val actualPreviewHeight: Any?, private val actualPreviewWidth: Any?) {
    fun zza() = cameraSource; fun zzb() = eventType; fun zzc() = requestedPreviewHeight; fun zzd() = requestedPreviewWidth; fun zze() = actualPreviewHeight; fun zzf() = actualPreviewWidth
}
class zziy(private val maxResults: Any?, private val modelType: Any?) {
    fun zza() = maxResults; fun zzb() = modelType
}
class zzjk(private val detectorOptions: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode
}
class zzjl(private val options: Any?, private val errorCode: Any?) {
    fun zza() = options; fun zzb() = errorCode
}
class zzjm(private val type: Any?, private val dims: Any?) {
    fun zza() = type; fun zzb() = dims
}
class zzjp(private val modelType: Any?, private val isSuccessful: Any?, private val modelName: Any?) {
    fun zza() = modelType; fun zzb() = isSuccessful; fun zzc() = modelName
}
class zzjs(private val avgMs: Any?, private val firstQuartileMs: Any?, private val maxMs: Any?, private val medianMs: Any?, private val minMs: Any?, private val thirdQuartileMs: Any?) {
    fun zza() = avgMs; fun zzb() = firstQuartileMs; fun zzc() = maxMs; fun zzd() = medianMs; fun zze() = minMs; fun zzf() = thirdQuartileMs
}
class zzjz(private val detectorOptions: Any?, private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = eventType; fun zzc() = errorCode
}
class zzkd(private val durationMs: Any?, private val imageSource: Any?, private val imageFormat: Any?, private val imageByteSize: Any?, private val imageWidth: Any?, private val imageHeight: Any?, private val rotationDegrees: Any?) {
    fun zza() = durationMs; fun zzb() = imageSource; fun zzc() = imageFormat; fun zzd() = imageByteSize; fun zze() = imageWidth; fun zzf() = imageHeight; fun zzg() = rotationDegrees
}
class zzke(private val modelType: Any?, private val isDownloaded: Any?, private val modelName: Any?) {
    fun zza() = modelType; fun zzb() = isDownloaded; fun zzc() = modelName
}
class zzkh(private val api: Any?) {
    fun zza() = api
}
class zzkr(private val modelInfo: Any?, private val initialDownloadConditions: Any?, private val updateDownloadConditions: Any?, private val isModelUpdateEnabled: Any?) {
    fun zza() = modelInfo; fun zzb() = initialDownloadConditions; fun zzc() = updateDownloadConditions; fun zzd() = isModelUpdateEnabled
}
class zzks(private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = eventType; fun zzb() = errorCode
}
class zzkt(private val eventType: Any?, private val errorCode: Any?) {
    fun zza() = eventType; fun zzb() = errorCode
}
class zzlc(private val errorCode: Any?) {
    fun zza() = errorCode
}
class zzle(private val errorCode: Any?) {
    fun zza() = errorCode
}
class zzlf(private val detectorOptions: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode
}
class zzlh(private val detectorOptions: Any?, private val errorCodes: Any?, private val totalInitializationMs: Any?, private val loggingInitializationMs: Any?, private val otherErrors: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCodes; fun zzc() = totalInitializationMs; fun zzd() = loggingInitializationMs; fun zze() = otherErrors
}
class zzlj(private val confidence: Any?, private val languageCode: Any?) {
    fun zza() = confidence; fun zzb() = languageCode
}
class zzlk(private val identifiedLanguage: Any?) {
    fun zza() = identifiedLanguage
}
class zzll(private val identifiedLanguages: Any?) {
    fun zza() = identifiedLanguages
}
class zzln(private val detectorOptions: Any?, private val errorCode: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode
}
class zzlq(private val detectorOptions: Any?, private val errorCode: Any?, private val totalInitializationMs: Any?, private val loggingInitializationMs: Any?, private val otherErrors: Any?) {
    fun zza() = detectorOptions; fun zzb() = errorCode; fun zzc() = totalInitializationMs; fun zzd() = loggingInitializationMs; fun zze() = otherErrors
}
class zzlr(private val inferenceCommonLogEvent: Any?, private val imageInfo: Any?, private val detectorOptions: Any?, private val loadDurationMs: Any?, private val sessionDurationMs: Any?, private val sessionTotalInferenceDurationMs: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = imageInfo; fun zzc() = detectorOptions; fun zzd() = loadDurationMs; fun zze() = sessionDurationMs; fun zzf() = sessionTotalInferenceDurationMs
}
class zzlv(private val confidence: Any?) {
    fun zza() = confidence
}
class zzlx(private val inferenceCommonLogEvent: Any?, private val imageInfo: Any?, private val recognizerOptions: Any?) {
    fun zza() = inferenceCommonLogEvent; fun zzb() = imageInfo; fun zzc() = recognizerOptions
}
class zzly(private val languageOption: Any?, private val isUsingLegacyApi: Any?, private val sdkVersion: Any?) {
    fun zza() = languageOption; fun zzb() = isUsingLegacyApi; fun zzc() = sdkVersion
}
class zzma(private val errorSpace: Any?, private val errorCode: Any?) {
    fun zza() = errorSpace; fun zzb() = errorCode
}
class zzmb(private val durationMs: Any?, private val handledErrors: Any?, private val partiallyHandledErrors: Any?, private val unhandledErrors: Any?, private val httpResponseCode: Any?) {
    fun zza() = durationMs; fun zzb() = handledErrors; fun zzc() = partiallyHandledErrors; fun zzd() = unhandledErrors; fun zze() = httpResponseCode
}
class zzmf(private val language: Any?, private val errorCode: Any?) {
    fun zza() = language; fun zzb() = errorCode
}
class zzmg(private val language: Any?, private val inferenceCommonLogEvent: Any?) {
    fun zza() = language; fun zzb() = inferenceCommonLogEvent
}
class zzmh(private val language: Any?, private val durationMs: Any?, private val errorCode: Any?) {
    fun zza() = language; fun zzb() = durationMs; fun zzc() = errorCode
}
class zzmi(private val sourceLanguage: Any?, private val targetLanguage: Any?) {
    fun zza() = sourceLanguage; fun zzb() = targetLanguage
}
class zzml(private val source: Any?, private val errorCode: Any?, private val errorMessage: Any?) {
    fun zza() = source; fun zzb() = errorCode; fun zzc() = errorMessage
}
class zzmn(private val deviceInfos: Any?, private val errorInfo: Any?) {
    fun zza() = deviceInfos; fun zzb() = errorInfo
}
class zzmp(private val pipelineNamespace: Any?, private val name: Any?, private val clientLibraryName: Any?, private val clientLibraryVersion: Any?, private val minClientLibraryVersion: Any?, private val maxClientLibraryVersion: Any?) {
    fun zza() = pipelineNamespace; fun zzb() = name; fun zzc() = clientLibraryName; fun zzd() = clientLibraryVersion; fun zze() = minClientLibraryVersion; fun zzf() = maxClientLibraryVersion
}
class zzmr(private val stageId: Any?, private val device: Any?) {
    fun zza() = stageId; fun zzb() = device
}
class zzmy(private val format: Any?) {
    fun zza() = format
}
