package com.renlenex.studio.apiv3.model

/** A push notification as the server sends it: its campaign, its deep link and up to three button actions. */
data class NotificationDataItem(
    val campaign: String? = null,
    val variant: String? = null,
    val deepLink: String? = null,
    val button1action: String? = null,
    val button2action: String? = null,
    val button3action: String? = null,
)
