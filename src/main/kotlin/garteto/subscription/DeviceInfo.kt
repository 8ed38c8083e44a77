package garteto.subscription

/** A device linked to the user's subscription; [isCurrentDevice] marks this one. */
data class DeviceInfo(val deviceId: String, val name: String, val lastUsedAt: Long, val isCurrentDevice: Boolean)

/** The subscription of order [orderId] is used on more devices than [maxDevices]. */
data class DeviceLimitation(val orderId: String, val maxDevices: Int)
