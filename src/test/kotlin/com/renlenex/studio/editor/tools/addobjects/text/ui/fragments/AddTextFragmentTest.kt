/*
 * Opens the text tool from the launcher's screen list and checks how the fragment links font
 * picks, panels, selected items and deep links to its view models and to analytics. Each test
 * loads a Koin module whose AnalyticsComponent appends every event to tracked, so assertions find
 * events by name and read their parameters. Picking a font clicks the matching TextView in the
 * chooser, then idles the main looper so the change is applied before it is checked.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.editor.tools.addobjects.items.CalloutItem
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel
import com.renlenex.studio.screens
import garteto.addobjects.MaskedItemBitmapCallback
import garteto.analytics.AnalyticsComponent
import garteto.events.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddTextFragmentTest {
    /**
     * Filled by the analytics override installed in openTextTool; JUnit makes a new instance for
     * each test, so each test starts with an empty list.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    private fun openTextTool(): AddTextFragment {
        // The module is loaded before the launcher is built, so the fragment resolves the
        // recording component.
        loadKoinModules(module {
            single<AnalyticsComponent> { object : AnalyticsComponent { override fun trackEvent(event: AnalyticsEvent) { tracked += event } } }
        })
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Text tool" }
        list.performItemClick(list, entry, entry.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        // The entry puts the text tool into the launcher's content view, and the idle before this
        // line lets that change finish.
        return launcher.supportFragmentManager.findFragmentById(android.R.id.content) as AddTextFragment
    }

    private fun AddTextFragment.pick(name: String) {
        // The font chooser is the root LinearLayout's second child, and each of its children is a
        // TextView named after a font. first throws if no name matches.
        val fonts = (requireView() as LinearLayout).getChildAt(1) as LinearLayout
        (0 until fonts.childCount).map { fonts.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickedFontGoesOnTheTextItemAndIntoTheChooserAnalytics() {
        val fragment = openTextTool()
        fragment.pick("serif")
        val item = fragment.item as TextItem
        assertEquals("serif", item.fontSettings.font?.familyName)
        assertSame(item.fontModel, fragment.textViewModel().selectedFont.value)
        val click = tracked.single { it.name == "chooser_item_click" }
        // The click event carries the tool as selectedTool and the picked font's name as
        // entryPoint.
        assertEquals("default", click.params["selectedTool"])
        assertEquals("serif", click.params["entryPoint"])
        // the font's bold and italic support was found by drawing it
        assertNotNull(fragment.itemViewModel().styleState.stateHandle.get<Boolean>("italic_supported"))
    }

    @Test
    fun noChooserAnalyticsOnceSkippedOrOnTheStylePanel() {
        val fragment = openTextTool()
        // The flag suppresses analytics for a single pick, because the pick clears it again.
        fragment.skipFontAnalytics = true
        fragment.pick("serif")
        assertFalse(fragment.skipFontAnalytics)
        // On the style panel a pick changes the font without any chooser event, so neither pick is
        // tracked.
        fragment.itemViewModel().panel.value = ItemFragmentViewModel.Panel.STYLE
        fragment.pick("monospace")
        assertEquals(emptyList<AnalyticsEvent>(), tracked.filter { it.name == "chooser_item_click" })
    }

    @Test
    fun leavingTheTextForAPictureEndsTheToolAndTheEditingAndAMaskReachesThePicture() {
        val fragment = openTextTool()
        val fonts = (fragment.requireView() as LinearLayout).getChildAt(1)
        fragment.tool.panel.select(CalloutItem("hi"))
        assertTrue(fragment.tool.isToolEnabled)
        // With a callout selected, the tool is enabled and the font chooser is shown.
        assertEquals(View.VISIBLE, fonts.visibility)
        val picture = MaskedItem().apply { bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) } }
        fragment.tool.panel.select(picture)
        // Selecting a picture item switches the tool off and takes the chooser out of the layout.
        assertFalse(fragment.tool.isToolEnabled)
        assertEquals(View.GONE, fonts.visibility)

        // A new ALPHA_8 bitmap is fully transparent, so applying it as the mask must make the
        // picture's pixels transparent.
        picture.mask = Bitmap.createBitmap(4, 4, Bitmap.Config.ALPHA_8)
        MaskedItemBitmapCallback(fragment.tool, 0).invoke(picture.mask)
        assertEquals(0, Color.alpha(picture.maskedBitmap!!.getPixel(1, 1)))
    }

    @Test
    fun aPanelChangeAndTheOpeningDeepLinkAreTracked() {
        val fragment = openTextTool()
        fragment.showPanel(ItemFragmentViewModel.Panel.STYLE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("STYLE", tracked.single { it.name == "mini_app_panel_change" }.params["panel"])

        val launcher = fragment.requireActivity() as LauncherActivity
        val linked = AddTextFragment().apply { arguments = android.os.Bundle().apply { putString(AddTextFragment.DEEP_LINK, "Hello") } }
        // commitNow swaps in, at once, a fragment whose arguments carry a deep link.
        launcher.supportFragmentManager.beginTransaction().replace(android.R.id.content, linked).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hello", (linked.item as TextItem).text)
        assertEquals("Hello", tracked.single { it.name == "mini_app_deep_link_open" }.params["deep_link"])
        // After the link is handled, it is also stored in the arguments under HANDLED_DEEP_LINK.
        assertEquals("Hello", linked.requireArguments().getString(AddTextFragment.HANDLED_DEEP_LINK))
    }
}
