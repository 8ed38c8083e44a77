/*
 * With no looks stored in the settings, the repository from Koin returns the shipped looks. The
 * test checks their order, their tool lists, the raw icon key and the target colours.
 */
package com.ixmebex.studio.impl.styles

import com.ixmebex.studio.impl.styles.items.ToolItem
import garteto.e7.LooksSettingsRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultLooksSettingsRepoTest {

    @Test
    fun withoutLooksInTheSettingsTheShippedLooksComeWithTheirToolsAndNames() = runBlocking {
        val looks = GlobalContext.get().get<LooksSettingsRepo>().getLooksFromSettings()

        // Order matters, because looks[0] and looks[1] below are taken by index.
        assertEquals(listOf("natural", "glam", "rosy"), looks.map { it.id })
        // A name key that is a string resource shows its text; an icon key that is not stays as it is
        assertEquals(listOf(ToolItem.SmoothToolItem(40, "Smooth")), looks[0].tools)
        assertEquals("beautify_look_natural", looks[0].iconKey)
        // The first look has no target colour; the second look's colour is the packed colour int
        // checked below.
        assertNull(looks[0].targetColor.color)
        assertEquals(listOf(ToolItem.OnlineToolItem(70, "auto"), ToolItem.EffectToolItem("Warm", 60, "warm")), looks[1].tools)
        assertEquals(-2515403, looks[1].targetColor.color)
    }
}
