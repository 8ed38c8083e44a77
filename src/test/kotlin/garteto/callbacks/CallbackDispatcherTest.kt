/*
 * Exercises CallbackDispatcher in two uses. Fed a ParcelablePath, it drives an AbstractLassoTool's
 * closing state. Fed a SocialItem, it turns share targets into ShareEvents on a ShareCallback.
 */
package garteto.callbacks

import com.renlenex.masker.tools.AbstractLassoTool
import com.renlenex.sharesheet.api.ShareTarget
import com.renlenex.studio.editor.core.ParcelablePath
import garteto.shareactions.ShareCallback
import garteto.shareevents.ShareEvents
import garteto.social.SocialItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallbackDispatcherTest {
    /**
     * Builds a lasso whose path runs from (0,0) to (200,0), down to (200,200), and back to
     * (endX,10), then dispatches it to the tool.
     */
    private fun lasso(endX: Float) = object : AbstractLassoTool() {}.also { tool ->
        val path = ParcelablePath().apply {
            moveTo(0f, 0f)
            lineTo(200f, 0f)
            lineTo(200f, 200f)
            lineTo(endX, 10f)
        }
        CallbackDispatcher(tool, 5).invoke(path)
    }

    @Test
    fun lassoClosesOnlyWhenItsEndsComeClose() {
        val near = lasso(0f)
        assertTrue(near.isClosing)
        // With endX 0 the ends lie 10 apart, and the expected alpha is (1 - 10/48) × 150 = 118.75,
        // truncated to 118.
        assertEquals(((1f - 10f / 48f) * 150).toInt(), near.closeAlpha)
        // With endX 150 the ends are about 150 apart and the lasso does not close.
        assertFalse(lasso(150f).isClosing)
    }

    @Test
    fun shareSheetSendsMoreAndDownloadAsTheirOwnEvents() {
        val events = mutableListOf<ShareEvents>()
        val callback = ShareCallback { events += it }
        val instagram = SocialItem(ShareTarget(ShareTarget.Id.INSTAGRAM))
        listOf(ShareTarget.Id.SHARE_MORE, ShareTarget.Id.DOWNLOAD).forEach {
            CallbackDispatcher(callback, 27).invoke(SocialItem(ShareTarget(it)))
        }
        CallbackDispatcher(callback, 27).invoke(instagram)
        // SHARE_MORE and DOWNLOAD map to their own events, while Instagram is wrapped with its
        // item.
        assertEquals(listOf(ShareEvents.ShowMore, ShareEvents.Download, ShareEvents.ShareEventWithItem(instagram)), events)
    }
}
