/*
 * Merges a stream of profile data with one-shot credits and storage lookups. Each combine waits
 * until every source has emitted, then emits again with the latest lookup results for each new
 * profile item. The full path applies credits first, then storage, while the storage-only path
 * clears credits.
 */
package com.renlenex.subscription.profileinfo.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import garteto.subscription.CreditsInfo
import garteto.subscription.ProfileInfoData
import garteto.subscription.StorageInfo

class ProfileInfoUseCaseImpl internal constructor(private val projectHistoryToCloudManager: ProjectHistoryToCloudManager) {
    /**
     * Credits and storage info requests are called in parallel and combined together with profile info data.
     *
     * @param profileInfoFlow flow of profile info data
     */
    fun getCombinedFlow(profileInfoFlow: Flow<ProfileInfoData>): Flow<ProfileInfoData?> {
        // When withCredits yields null, withStorage passes that null on or copies nothing, so a
        // null credits lookup makes the whole emission null.
        return profileInfoFlow
            .combine(creditsFlow()) { profileInfo, credits ->
                withCredits(profileInfo, credits)
            }
            .combine(storageFlow()) { profileInfo, storage ->
                withStorage(profileInfo, storage)
            }
    }

    fun getStorageFlow(profileInfoFlow: Flow<ProfileInfoData>): Flow<ProfileInfoData?> {
        return profileInfoFlow
            .combine(storageFlow()) { profileInfo, storage ->
                if (storage == null) {
                    // With no storage result, the profile passes through unchanged, credits
                    // included.
                    profileInfo
                } else {
                    // Only storage is shown here, credits are cleared
                    profileInfo.copy(
                        credits = null,
                        storage = storage.copy(
                            deepLink = profileInfo.storage
                                ?.deepLink
                                ?.takeIf { it.isNotEmpty() } ?: "sampleapp://drive_storage"
                        )
                    )
                }
            }
    }


    /**
     * Cold flow: every collection of a combined flow calls getCreditsInfo again and emits its
     * single result.
     */
    private fun creditsFlow(): Flow<CreditsInfo?> = flow {
        emit(getCreditsInfo())
    }

    private fun storageFlow(): Flow<StorageInfo?> = flow {
        emit(projectHistoryToCloudManager.getStorageInfo())
    }

    private fun withCredits(profileInfo: ProfileInfoData, credits: CreditsInfo?): ProfileInfoData? {
        if (credits == null) return null
        // The action is taken from the incoming profile, not the fetched credits, and is empty
        // when the profile has no credits.
        val action = profileInfo.credits?.action ?: ""
        val creditsInfo = CreditsInfo(
            credits.amount,
            credits.renewableCreditsLeftMessage,
            action
        )
        return profileInfo.copy(credits = creditsInfo)

    }

    private fun withStorage(profileInfo: ProfileInfoData?, storage: StorageInfo?): ProfileInfoData? {
        return if (storage == null) {
            profileInfo
        } else {
            // An existing non-empty deep link is kept; a null or empty one becomes the fixed
            // fallback link.
            profileInfo?.copy(
                storage = storage.copy(
                    deepLink = profileInfo.storage
                        ?.deepLink
                        ?.takeIf { it.isNotEmpty() } ?: "sampleapp://drive_storage"
                )
            )
        }
    }
}
