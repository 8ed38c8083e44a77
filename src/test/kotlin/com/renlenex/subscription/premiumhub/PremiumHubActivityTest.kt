/*
 * Drives the premium hub screen under Robolectric. A launcher entry starts the hub, and the test
 * reads the hub's Compose semantics tree as a flat list of labels with click actions. It clicks
 * nodes through those semantics actions, then checks the checkout intent the hub starts and the
 * result it finishes with. Each click is followed by idle, so recomposition and posted work land
 * before the next read.
 */
package com.renlenex.subscription.premiumhub

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumHubActivityTest {
    /**
     * Advances the paused main looper five times by 16 ms, 80 ms in all, so frames and
     * recompositions that were posted with a delay also run.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /**
     * Depth-first search of the view tree in child index order that returns the first view
     * implementing ViewRootForTest. It returns null when no view in the subtree does.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** The page's texts and image descriptions, each with its click action. */
    private fun nodes(activity: Activity): List<Pair<String, (() -> Boolean)?>> {
        val out = mutableListOf<Pair<String, (() -> Boolean)?>>()
        fun walk(node: SemanticsNode) {
            // Text takes precedence over content description. A node with several text values has
            // them joined with the joinToString default separator ", ".
            val label = (node.config.getOrNull(SemanticsProperties.Text) ?: node.config.getOrNull(SemanticsProperties.ContentDescription))
                ?.joinToString { it.toString() }
            // Unlabelled nodes are not added, but their children are still walked. The action is
            // null when the node has no click action.
            if (label != null) out += label to node.config.getOrNull(SemanticsActions.OnClick)?.action
            node.children.forEach(::walk)
        }
        // The !! fails the test at once if the decor view holds no Compose root.
        walk(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return out
    }

    private fun click(activity: Activity, label: String) {
        // The label must match whole, as in "Plus yearly $39.99/year". first throws when no node
        // matches, and !! fails when the matched node has no click action.
        nodes(activity).first { it.first == label }.second!!.invoke()
        idle()
    }

    @Test
    fun theHubShowsItsSectionsChecksOutAPlanByItsLinkAndClosesAsNotSubscribed() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // single fails if no launcher entry, or more than one, has this title.
        screens.single { it.title == "Premium hub" }.open(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        val hub = Robolectric.buildActivity(PremiumHubActivity::class.java, intent).setup().get().also { idle() }
        val page = nodes(hub).joinToString("|") { it.first }
        // The joined page is also the failure message, so a miss prints every label found. Each
        // expected string only has to appear somewhere in that joined text.
        assertTrue(page, listOf("Premium", "Create without limits", "No watermark", "Can I cancel any time?", "0 credits").all { it in page })

        click(hub, "Plus yearly \$39.99/year")
        val checkout = shadowOf(hub).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, checkout.action)
        assertEquals("https://example.com/checkout?plan=plus_yearly", checkout.dataString)

        // The close control is found by this string, so it must be exposed as the control's text
        // or content description.
        click(hub, "subscription_close")
        assertTrue(hub.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(hub).resultCode)
        // The default of true makes a missing extra fail the check, just as a true value would.
        assertFalse(shadowOf(hub).resultIntent.getBooleanExtra("subscribed_state", true))
    }
}
