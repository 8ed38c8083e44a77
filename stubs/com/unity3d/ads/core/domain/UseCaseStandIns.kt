// Stand-ins for Unity Ads' use cases (the Unity Ads SDK is not served): each type with only the constructor that the
// service factories in com/unity3d/services/core/di call.
package com.unity3d.ads.core.domain

import android.content.Context
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.scar.FetchSignalsAndSendUseCase
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Like every interface in this file, this one declares no members, where Unity Ads' use-case
 * interfaces declare the operation they run, so nothing typed by these interfaces can be invoked.
 */
interface AndroidTestDataInfo

interface AwaitInitialization

interface BuildHeaderBiddingToken

interface CacheFile

interface CheckForGameIdAndTestModeChanges

interface ClearCache

interface ExecuteAdViewerRequest

interface GetAdDataRefreshRequest

interface GetAdObject

interface GetAdPlayer

interface GetAdPlayerConfigRequest

interface GetAdRequest

interface GetAsyncHeaderBiddingToken

interface GetByteStringId

interface GetCachedAsset

interface GetClientInfo

interface GetGameId

interface GetHeaderBiddingToken

interface GetInitializationData

interface GetInitializationRequestPayload

interface GetInitializationState

interface GetIsFileCache

interface GetLatestWebViewConfiguration

interface GetLimitedSessionToken

interface GetRequestPolicy

interface GetSharedDataTimestamps

interface GetUniversalRequestForPayLoad

interface GetUniversalRequestSharedData

interface GetWebViewBridgeUseCase

interface HandleGatewayAdResponse

interface Load

interface SendDiagnosticEvent

interface SendWebViewClientErrorDiagnostics

interface SetGameId

interface SetInitializationState

interface ShouldAllowInitialization

interface ValidateGameId

/**
 * Every class from here down takes its dependencies as plain constructor parameters, keeps none of
 * them and has no body, so building one through the service factories works but it then does
 * nothing, where the SDK's classes use those dependencies to build tokens and requests and to load
 * and show ads.
 */
class AndroidBuildHeaderBiddingToken(
    getByteStringId: GetByteStringId,
    getClientInfo: GetClientInfo,
    getSharedDataTimestamps: GetSharedDataTimestamps,
    getLimitedSessionToken: GetLimitedSessionToken,
    getInitializationData: GetInitializationData,
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    campaignRepository: CampaignRepository,
    tcfRepository: TcfRepository,
    androidTestDataInfo: AndroidTestDataInfo,
) : BuildHeaderBiddingToken

class AndroidGetAdDataRefreshRequest(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    sessionRepository: SessionRepository,
    deviceInfoRepository: DeviceInfoRepository,
    campaignRepository: CampaignRepository,
) : GetAdDataRefreshRequest

class AndroidGetAdPlayerConfigRequest(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
) : GetAdPlayerConfigRequest

class AndroidGetAdPlayerContext(deviceInfoRepository: DeviceInfoRepository, sessionRepository: SessionRepository)

class AndroidGetAdRequest(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    sessionRepository: SessionRepository,
    deviceInfoRepository: DeviceInfoRepository,
    campaignRepository: CampaignRepository,
    webviewConfigurationDataSource: WebviewConfigurationDataSource,
    tcfRepository: TcfRepository,
) : GetAdRequest

class AndroidGetAdRequestPolicy(sessionRepository: SessionRepository) : GetRequestPolicy

class AndroidGetInitializationData(
    getInitializationRequestPayload: GetInitializationRequestPayload,
    getUniversalRequestSharedData: GetUniversalRequestSharedData,
) : GetInitializationData

class AndroidGetInitializationRequestPayload(
    getClientInfo: GetClientInfo,
    sessionRepository: SessionRepository,
    deviceInfoRepository: DeviceInfoRepository,
    legacyUserConsentRepository: LegacyUserConsentRepository,
) : GetInitializationRequestPayload

class AndroidGetWebViewContainerUseCase(
    context: Context,
    androidWebViewClient: AndroidWebViewClient,
    sendWebViewClientErrorDiagnostics: SendWebViewClientErrorDiagnostics,
    mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
)

class AndroidHandleGatewayAdResponse(
    adRepository: AdRepository,
    androidGetWebViewContainerUseCase: AndroidGetWebViewContainerUseCase,
    getWebViewBridgeUseCase: GetWebViewBridgeUseCase,
    deviceInfoRepository: DeviceInfoRepository,
    handleInvocationsFromAdViewer: HandleInvocationsFromAdViewer,
    campaignRepository: CampaignRepository,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getOperativeEventApi: GetOperativeEventApi,
    getLatestWebViewConfiguration: GetLatestWebViewConfiguration,
    adPlayerScope: AdPlayerScope,
    getAdPlayer: GetAdPlayer,
) : HandleGatewayAdResponse

/**
 * Loads no ad here; in Unity Ads this use case sends an ad request through the gateway client and
 * passes the response on for handling.
 */
class AndroidLoad(
    defaultDispatcher: CoroutineDispatcher,
    getAdRequest: GetAdRequest,
    getAdPlayerConfigRequest: GetAdPlayerConfigRequest,
    adReq: GetRequestPolicy,
    handleGatewayAdResponse: HandleGatewayAdResponse,
    sessionRepository: SessionRepository,
    gatewayClient: GatewayClient,
    adRepository: AdRepository,
) : Load

class CommonAwaitInitialization(sessionRepository: SessionRepository) : AwaitInitialization

class CommonCacheFile(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) : CacheFile

class CommonCheckForGameIdAndTestModeChanges(
    getGameId: GetGameId,
    sendDiagnosticEvent: SendDiagnosticEvent,
) : CheckForGameIdAndTestModeChanges

class CommonClearCache(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) : ClearCache

class CommonGetAdObject(adRepository: AdRepository) : GetAdObject

class CommonGetAdPlayer(
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    executeAdViewerRequest: ExecuteAdViewerRequest,
    sendDiagnosticEvent: SendDiagnosticEvent,
    defaultDispatcher: CoroutineDispatcher,
    coroutineScope: CoroutineScope,
    openMeasurementRepository: OpenMeasurementRepository,
    scarManager: ScarManager,
) : GetAdPlayer

class CommonGetGameId(sessionRepository: SessionRepository) : GetGameId

class CommonGetHeaderBiddingToken(
    buildHeaderBiddingToken: BuildHeaderBiddingToken,
    fetchSignalsAndSendUseCase: FetchSignalsAndSendUseCase,
    sessionRepository: SessionRepository,
) : GetHeaderBiddingToken

class CommonGetInitializationState(
    sessionRepository: SessionRepository,
    sDKPropertiesManager: SDKPropertiesManager,
) : GetInitializationState

class CommonGetIsFileCache(
    cacheRepository: CacheRepository,
    sendDiagnosticEvent: SendDiagnosticEvent,
) : GetIsFileCache

class CommonInitAwaitingGetHeaderBiddingToken(
    getHeaderBiddingToken: GetHeaderBiddingToken,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getInitializationState: GetInitializationState,
    awaitInitialization: AwaitInitialization,
    sessionRepository: SessionRepository,
) : GetAsyncHeaderBiddingToken

class CommonSetGameId(sessionRepository: SessionRepository) : SetGameId

class CommonSetInitializationState(
    sessionRepository: SessionRepository,
    sDKPropertiesManager: SDKPropertiesManager,
) : SetInitializationState

class CommonShouldAllowInitialization(
    alternativeFlowReader: AlternativeFlowReader,
    checkForGameIdAndTestModeChanges: CheckForGameIdAndTestModeChanges,
    getInitializationState: GetInitializationState,
    setInitializationState: SetInitializationState,
    validateGameId: ValidateGameId,
) : ShouldAllowInitialization

class CommonValidateGameId(getGameId: GetGameId, setGameId: SetGameId) : ValidateGameId

class HandleInvocationsFromAdViewer

class LegacyLoadUseCase(
    mainDispatcher: CoroutineDispatcher,
    load: Load,
    sendDiagnosticEvent: SendDiagnosticEvent,
    getInitializationState: GetInitializationState,
    awaitInitialization: AwaitInitialization,
    sessionRepository: SessionRepository,
    adRepository: AdRepository,
)
