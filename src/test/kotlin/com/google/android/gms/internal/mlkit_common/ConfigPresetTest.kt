/*
 * Calls zzg.zzc on a config built from three zzq values and expects 2, calls it on the preset
 * zzg.zza and expects 3, and checks that zzg.zza returns false for the built config.
 */
package com.google.android.gms.internal.mlkit_common

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigPresetTest {
    @Test
    fun theFirstCheckOfAKnownKindDecidesAndTheSecondFlagIsNotKept() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val config = zzg(true, true, zzam(listOf(zzq(3), zzq(2), zzq(1))), null)
        assertEquals(2, zzg.zzc(config, context, zzp()))
        assertEquals(3, zzg.zzc(zzg.zza, context, zzp()))
        assertFalse(zzg.zza(config))
    }
}
