/*
 * Robolectric tests that open a screen from LauncherActivity's launcher list by its title and
 * drive the RecyclerView it shows. open clicks the ListView row at the title's index in screens
 * and idles the main looper. It then takes the newest fragment, whose root view it casts to
 * RecyclerView. layOut gives that recycler real bounds so view holders exist, and click lays it
 * out again before each tap. The cases cover key selection in the effect strip, the onboarding
 * badge limit and the sketch colour palette. The last case binds an EffectAdapter directly to
 * check its tiles and visibility tracking.
 */
package garteto.effects

import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import com.socialin.android.photo.effectsnew.fragment.EffectThumbsFragment
import com.socialin.android.photo.effectsnew.fragment.setting.SketchEffectSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EffectStripTest {
    private fun open(title: String): Pair<LauncherActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // The row clicked is the title's index in screens, so this relies on the ListView rows
        // following the order of screens.
        val entry = screens.indexOfFirst { it.title == title }
        list.performItemClick(list, entry, entry.toLong())
        // Idling runs the work posted by the item click, such as the fragment transaction, before
        // the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // last() picks the most recently added fragment; its root view must be a RecyclerView or
        // the cast throws.
        val fragment = activity.supportFragmentManager.fragments.last()
        val recycler = fragment.requireView() as RecyclerView
        layOut(recycler)
        return activity to recycler
    }

    private fun layOut(recycler: RecyclerView) {
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout call then fixes 1000×200
        // bounds so the layout manager creates holders for visible positions.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 200)
    }

    private fun click(recycler: RecyclerView, position: Int) {
        // Laying out again first lets holders reflect changes made by an earlier tap, such as an
        // inserted colour, before a position is looked up.
        layOut(recycler)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aTapSelectsAnEffectByKeyAndUnknownKeysFallBackToTheFirst() {
        val (activity, recycler) = open("Effect strip")
        val fragment = activity.supportFragmentManager.fragments.last() as EffectThumbsFragment
        // Position 2 of the strip is expected to carry the key "sketch".
        click(recycler, 2)
        assertEquals("sketch", fragment.selectedKey)

        // An unknown key is expected to select "none", the first item.
        fragment.adapter.selectKey("no-such-effect")
        assertEquals("none", fragment.selectedKey)
        fragment.adapter.selectKey("recent")
        assertEquals("recent", fragment.selectedKey)
    }

    @Test
    fun theOnboardingBadgeShowsAtMostThreeTimes() {
        val (activity, recycler) = open("Effect strip")
        val adapter = (activity.supportFragmentManager.fragments.last() as EffectThumbsFragment).adapter
        // Pass 1 reads the bind from open; passes 2 to 4 call notifyItemChanged(1) to force a
        // fresh bind. The badge is expected on the first three binds and hidden on the fourth.
        val shown = (1..4).map {
            if (it > 1) adapter.notifyItemChanged(1)
            layOut(recycler)
            (recycler.findViewHolderForAdapterPosition(1) as EffectsAdapter.EffectViewHolder).badgeView.visibility == android.view.View.VISIBLE
        }
        assertEquals(listOf(true, true, true, false), shown)
    }

    @Test
    fun thePaletteSelectsAddsAndClearsColours() {
        val (activity, recycler) = open("Sketch colour palette")
        val fragment = activity.supportFragmentManager.fragments.last() as SketchEffectSettingsFragment
        // The count is taken before any tap so the insertion of a custom colour can be measured as
        // exactly one more item.
        val colors = fragment.colorAdapter.items.size
        click(recycler, 4)
        // The literal is a Long, and toInt keeps its low 32 bits, giving the signed Int form that
        // sketchColor holds.
        assertEquals(0xFFE53935.toInt(), fragment.sketchColor)

        click(recycler, 1)
        // Tapping position 1 is expected to add one item, move the selection to position 2 and set
        // hasCustomColor.
        assertEquals(colors + 1, fragment.colorAdapter.items.size)
        assertEquals(2, fragment.colorAdapter.selectedPosition)
        assertTrue(fragment.colorAdapter.hasCustomColor)

        click(recycler, 0)
        assertNull(fragment.sketchColor)
        // Tapping position 0 is expected to clear the colour, with -1 meaning no row selected.
        assertEquals(-1, fragment.colorAdapter.selectedPosition)
    }

    @Test
    fun aNewCustomColourTakesTheCheckMarkFromTheRowPickedBefore() {
        val (activity, recycler) = open("Sketch colour palette")
        val fragment = activity.supportFragmentManager.fragments.last() as SketchEffectSettingsFragment
        click(recycler, 4)
        click(recycler, 1)
        click(recycler, 3)
        // The sequence is: pick row 4, add a custom colour, pick row 3, then add another custom
        // colour.
        click(recycler, 1)
        assertEquals(2, fragment.colorAdapter.selectedPosition)
        layOut(recycler)
        // A non-null checkSprite background marks the checked row; only row 2 may have it.
        val checked = (2..4).map { (recycler.findViewHolderForAdapterPosition(it) as ColorAdapter.ColorViewHolder).checkSprite.background != null }
        assertEquals(listOf(true, false, false), checked)
    }

    @Test
    fun anEffectTileShowsItsTitleSelectionAndPremiumBadge() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val seen = mutableListOf<String>()
        // The listener records each key passed to trackItemVisibility, so call order can be
        // compared.
        val adapter = garteto.effectlist.EffectAdapter(garteto.viewholder.ViewHolderConfig(object : garteto.effectlist.EffectItemListener {
            override fun trackItemVisibility(item: garteto.effectmodel.EffectItem) { seen += item.key }
            override fun untrackItemVisibility(view: android.view.View) {}
        }))
        adapter.items = listOf(
            garteto.effectmodel.EffectItem("none", "None", isSelected = true),
            garteto.effectmodel.EffectItem("gold", "Gold", isPremium = true, premiumBadgeUrl = "file:///badge.png"),
        )
        // A layout manager is required, or layOut would create no view holders.
        val recycler = RecyclerView(activity).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity) }
        recycler.adapter = adapter
        layOut(recycler)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        val second = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("None", first.findViewById<android.widget.TextView>(rensatix.tfarc.rotinom.load.R.string.tibromlbyeq).text)
        // isActivated is expected to mirror each item's isSelected flag.
        assertTrue(first.isActivated && !second.isActivated)
        assertEquals(android.view.View.GONE, first.findViewById<android.view.View>(rensatix.tfarc.rotinom.load.R.id.premium_badge).visibility)
        assertEquals(android.view.View.VISIBLE, second.findViewById<android.view.View>(rensatix.tfarc.rotinom.load.R.id.premium_badge).visibility)
        // Visibility tracking is expected once per bound item, in position order.
        assertEquals(listOf("none", "gold"), seen)
    }
}
