/*
 * Drives the beautify editor's smooth skin tool the way a user reaches it: from the launcher list,
 * then through its Apply, Cancel, tab and brush controls. Each step is followed by idling the main
 * looper so that fragment transactions and posted work finish. The shared view model, reached
 * through beautifyScope, holds the opened tool and the current image path. The tests read both to
 * tell whether a result was applied or dropped. Native graphics mode makes decoded bitmaps carry
 * real pixels to compare.
 */
package com.ixmebex.studio.impl

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ListView
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel
import com.ixmebex.studio.impl.smooth.presentation.SmoothAutoFragment
import com.ixmebex.studio.impl.smooth.presentation.SmoothHolderFragment
import com.ixmebex.studio.impl.smooth.presentation.SmoothManualFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautifyEditorActivityTest {

    /**
     * Under Robolectric the click only records the started intent. That intent is taken from the
     * launcher's shadow and used to build, set up and idle the editor.
     */
    private fun openSmoothFromLauncher(): ActivityController<BeautifyEditorActivity> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher's list is the first child of the content view.
        val list = launcher.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // The index in screens is used as the list position; it is -1 if no entry has this title.
        val entry = screens.indexOfFirst { it.title == "Beautify: smooth skin" }
        list.performItemClick(list, entry, entry.toLong())
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(BeautifyEditorActivity::class.java, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private val BeautifyEditorActivity.shared: BeautifySharedViewModel get() = beautifyScope.get()

    /**
     * Null once the tool's fragment has been removed, which the apply and cancel tests check.
     */
    private fun BeautifyEditorActivity.smoothTool() = supportFragmentManager.findFragmentByTag(BeautifyTools.SMOOTH.name) as SmoothHolderFragment?

    @Test
    fun launcherOpensSmoothAndApplyMakesTheSmoothedImageTheEditorsImage() {
        val editor = openSmoothFromLauncher().get()
        val tool = editor.smoothTool()!!
        assertEquals(BeautifyTools.SMOOTH, editor.shared.openedTool.value)
        // The first pager page is the automatic smoothing page.
        assertTrue(tool.pagerAdapter.value.fragmentAt(0) is SmoothAutoFragment)
        val original = editor.shared.imagePath.value

        editor.findViewById<android.view.View>(R.id.beautify_apply).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val result = editor.shared.imagePath.value!!
        assertNotEquals(original, result)
        // Only the file name is checked: the result is written under a smooth_ prefix.
        assertTrue(result.substringAfterLast('/').startsWith("smooth_"))
        assertNull(editor.smoothTool())
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun cancelClosesSmoothAndKeepsTheImage() {
        val editor = openSmoothFromLauncher().get()
        val original = editor.shared.imagePath.value

        editor.findViewById<android.view.View>(R.id.beautify_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(original, editor.shared.imagePath.value)
        assertNull(editor.smoothTool())
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun theToolsBarShowsTheToolsByTheirNames() {
        val editor = openSmoothFromLauncher().get()
        editor.findViewById<android.view.View>(R.id.beautify_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = editor.findViewById<LinearLayout>(R.id.beautify_tools_bar)
        // Every child of the bar is cast to TextView, so a child of any other type fails the test.
        val names = (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() }
        assertTrue(names.containsAll(listOf("Teeth whiten", "Red eye removal", "HD portrait")))
    }

    @Test
    fun recreatedEditorKeepsTheToolItsTabAndFade() {
        val controller = openSmoothFromLauncher()
        // This fragment instance is dropped on recreate; the later checks read the restored one.
        val tool = controller.get().smoothTool()!!
        tool.smoothViewModel.fade = 40
        tool.holderBinding().tabsView.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tool.holderBinding().viewPager.currentItem)
        val image = controller.get().shared.imagePath.value

        // recreate destroys the activity and rebuilds it from saved state, so the tab, fade, image
        // and opened tool must all survive that path.
        val recreated = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        val restored = recreated.smoothTool()!!
        assertEquals(1, restored.holderBinding().viewPager.currentItem)
        assertEquals(40, restored.smoothViewModel.fade)
        assertEquals(image, recreated.shared.imagePath.value)
        assertEquals(BeautifyTools.SMOOTH, recreated.shared.openedTool.value)
    }

    @Test
    fun manualModeSmoothsOnlyWhereBrushed() {
        val editor = openSmoothFromLauncher().get()
        val tool = editor.smoothTool()!!
        val before = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        tool.holderBinding().tabsView.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = tool.pagerAdapter.value.fragmentAt(1) as SmoothManualFragment
        val preview = page.requireView().findViewById<ImageView>(R.id.smooth_brush_preview)
        // The placeholder's disc edge at the right of its centre, in view coordinates
        val point = floatArrayOf(before.width * 5 / 8f, before.height / 2f).also { preview.imageMatrix.mapPoints(it) }
        // The image matrix does not include the view's padding, so the padding is added to reach
        // the view's own coordinates.
        page.brush(preview, point[0] + preview.paddingLeft, point[1] + preview.paddingTop)

        editor.findViewById<android.view.View>(R.id.beautify_apply).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        val y = before.height / 2
        assertNotEquals(before.getPixel(before.width * 5 / 8, y), after.getPixel(before.width * 5 / 8, y))
        // 3/8 of the width is the mirror point left of centre; it was not brushed and must keep
        // its pixel.
        assertEquals(before.getPixel(before.width * 3 / 8, y), after.getPixel(before.width * 3 / 8, y))
    }
}
