/*
 * On creation, loads the devices linked to the original order. It posts a limitation when their
 * count exceeds the limit, plus the list itself. unlinkDevices maps the server's status to a
 * result. validateSubscription loads the devices again and posts whether they fit. loadDevices
 * marks the current device by its ANDROID_ID. A 404 posts a CANCEL_NOT_FOUND message, and any HTTP
 * or network failure gives null.
 */
package com.renlenex.subscription.limitation

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.LimitationUnlinkResult
import com.renlenex.subscription.SubscriptionApiService
import garteto.billing.StandInBilling
import garteto.settings.RemoteSettings
import garteto.subscription.DeviceInfo
import garteto.subscription.DeviceLimitation
import garteto.subscriptiondata.UnlinkDevicesRequest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.util.UUID

/**
 * The device limit of the user's subscription: whether it is used on more devices than the limit (setting
 * [DEVICE_LIMIT_SETTING]), the linked devices, unlinking some, and the check that follows.
 */
class SubscriptionLimitationViewModel(
    private val context: Context,
    private val apiService: SubscriptionApiService,
    private val remoteSettings: RemoteSettings,
) : ViewModel() {
    /** The limitation of the user's subscription; null when there is none (or nothing was bought). */
    val limitationDevice = MutableLiveData<DeviceLimitation?>()
    val deviceList = MutableLiveData<List<DeviceInfo>>()
    val lastUsedDevices = MutableLiveData<List<DeviceInfo>?>()
    val unlinkResult = MutableLiveData<LimitationUnlinkResult?>()
    val subscriptionValidated = MutableLiveData<Boolean>()
    val bottomSheetState = MutableLiveData<BottomSheetMessage>()
    val closeScreen = MutableLiveData<Boolean>()

    /**
     * The setting is read again on each access, so the limit used in init and in
     * validateSubscription can differ.
     */
    val deviceLimit: Int get() = deviceLimit(remoteSettings)

    init {
        viewModelScope.launch {
            val orderId = StandInBilling.originalOrderId()
            val devices = orderId?.let { loadDevices(it) }
            // With a limit of 3, four devices post a limitation with a maximum of 3, and three
            // devices post null. A missing order id or a failed load also posts null.
            limitationDevice.value = if (devices != null && devices.size > deviceLimit) DeviceLimitation(orderId, deviceLimit) else null
            // The list is posted only when loading worked; otherwise deviceList keeps its old
            // value.
            devices?.let { deviceList.value = it }
        }
    }

    /**
     * Keeps an existing subSid and fills in a random UUID only when it is empty.
     */
    fun applySubSid(params: AnalyticCoreParams): AnalyticCoreParams =
        if (params.subSid.isEmpty()) params.copy(subSid = UUID.randomUUID().toString()) else params

    /** The most recently used of the other devices. */
    fun getLastUsedType(devices: List<DeviceInfo>) {
        val others = devices.filterNot { it.isCurrentDevice }
        // Null when there are no other devices, so the filter below yields an empty list. Every
        // device sharing the latest time is kept.
        val latest = others.maxOfOrNull { it.lastUsedAt }
        lastUsedDevices.value = others.filter { it.lastUsedAt == latest }
    }

    fun unlinkDevices(orderId: String, deviceIds: List<String>) {
        viewModelScope.launch {
            unlinkResult.value = try {
                // Only "success" and "limit_error" are recognised; any other status and any IO or
                // HTTP failure become ERROR.
                when (apiService.unlinkDevices(UnlinkDevicesRequest(orderId, deviceIds)).status) {
                    "success" -> LimitationUnlinkResult.SUCCESS
                    "limit_error" -> LimitationUnlinkResult.LIMIT_ERROR
                    else -> LimitationUnlinkResult.ERROR
                }
            } catch (e: IOException) {
                LimitationUnlinkResult.ERROR
            } catch (e: HttpException) {
                LimitationUnlinkResult.ERROR
            }
        }
    }

    /** Checks again that the subscription fits the device limit. */
    fun validateSubscription() {
        viewModelScope.launch {
            val devices = StandInBilling.originalOrderId()?.let { loadDevices(it) }
            // With a limit of 3, three devices give true and four give false. A missing order id
            // or a failed load gives false.
            subscriptionValidated.value = devices != null && devices.size <= deviceLimit
        }
    }

    private suspend fun loadDevices(orderId: String): List<DeviceInfo>? = try {
        // The device id from the server is compared with this value to mark the current device.
        val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null response counts as no devices, which never exceeds the limit.
        apiService.getLinkedDevices(orderId).response.orEmpty()
            .map { DeviceInfo(it.deviceId, it.deviceName, it.lastUsedAt, it.deviceId == current) }
    } catch (e: HttpException) {
        // Only a 404 posts the bottom-sheet message; other HTTP codes just give null.
        if (e.code() == 404) bottomSheetState.value = BottomSheetMessage(BottomSheetMessage.Action.CANCEL_NOT_FOUND)
        null
    } catch (e: IOException) {
        null
    }

    companion object {
        const val DEVICE_LIMIT_SETTING = "subscription_device_limit"
        const val DEFAULT_DEVICE_LIMIT = 3

        /**
         * The boxed Integer class lets a missing setting come back as null, which falls back to 3.
         */
        fun deviceLimit(remoteSettings: RemoteSettings): Int =
            remoteSettings.getSetting(DEVICE_LIMIT_SETTING, Int::class.javaObjectType) ?: DEFAULT_DEVICE_LIMIT
    }
}
