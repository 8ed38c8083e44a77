package garteto.subscription

/** The profile card: the user's plan, credits and cloud storage. */
data class ProfileInfoData(
    val planName: String? = null,
    val credits: CreditsInfo? = null,
    val storage: StorageInfo? = null,
)

/** The user's credits: how many, the renewal message, and what a tap on them opens. */
data class CreditsInfo(val amount: Int, val renewableCreditsLeftMessage: String, val action: String)

/** The user's cloud storage: bytes used of the quota, and the link that opens it. */
data class StorageInfo(val usedBytes: Long, val totalBytes: Long, val deepLink: String?)
