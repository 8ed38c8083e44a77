package com.renlenex.subscription.profileinfo.domain

import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.StudioApplication
import garteto.credits.StandInCreditsService
import garteto.subscription.CreditsInfo
import garteto.subscription.ProfileInfoData
import garteto.subscription.StorageInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileInfoUseCaseImplTest {
    private val useCase get() = get<ProfileInfoUseCaseImpl>(ProfileInfoUseCaseImpl::class.java)

    @Test
    fun theProfileTakesTheBalanceAndStorageKeepingItsOwnActionAndLink() = runBlocking {
        ApplicationProvider.getApplicationContext<StudioApplication>()
        // Adds 12 credits, so the combined result shows 12 and "12 credits left" although the
        // profile says 0.
        get<StandInCreditsService>(StandInCreditsService::class.java).addForTest(12)
        val profile = ProfileInfoData("Plus", CreditsInfo(0, "", "sampleapp://credits"), StorageInfo(0, 0, ""))

        val combined = useCase.getCombinedFlow(flowOf(profile)).first()!!
        assertEquals(CreditsInfo(12, "12 credits left", "sampleapp://credits"), combined.credits)
        // 2L * 1024 * 1024 * 1024 is 2147483648, one more than Int.MAX_VALUE, so the leading Long
        // keeps the product from overflowing.
        assertEquals(StorageInfo(0, 2L * 1024 * 1024 * 1024, "sampleapp://drive_storage"), combined.storage)

        val storageOnly = useCase.getStorageFlow(flowOf(profile.copy(storage = StorageInfo(0, 0, "sampleapp://mine")))).first()!!
        assertEquals(null, storageOnly.credits)
        assertEquals("sampleapp://mine", storageOnly.storage!!.deepLink)
    }
}
