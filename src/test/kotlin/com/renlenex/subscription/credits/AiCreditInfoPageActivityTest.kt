package com.renlenex.subscription.credits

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
import garteto.credits.StandInCreditsService
import garteto.rewardedad.StandInRewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AiCreditInfoPageActivityTest {
    /**
     * Advances the main looper clock five times by 16 ms, running every task that falls due, so
     * timed work such as recomposition can complete between steps.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun open(): Activity {
        // Robolectric only records `startActivity`, so the page's intent is read from the
        // launcher's shadow and built into a real activity here.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "AI credits" }.open(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        // The activity class is resolved by name from the intent's component, so the page class is
        // never referenced directly. A null component throws.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Depth-first search for the first view that is a Compose root, checking each view before its
     * children. It returns null when there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** The page's texts, each with its click action when it is a button. */
    private fun nodes(activity: Activity): List<Pair<String, (() -> Unit)?>> {
        val out = mutableListOf<Pair<String, (() -> Unit)?>>()
        fun walk(node: SemanticsNode) {
            val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
            // Only nodes that carry text are recorded. The action is wrapped so it returns Unit
            // instead of the action's Boolean, and it is null for nodes that cannot be clicked.
            if (text != null) out += text to click?.let { { it(); Unit } }
            // A parent is recorded before its children, so the list is in pre-order, which the
            // expected order in the first test relies on.
            node.children.forEach(::walk)
        }
        walk(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return out
    }

    private fun click(activity: Activity, text: String) {
        // Matches the first node whose whole text is equal. It throws if no node matches or if
        // that node has no click action.
        nodes(activity).first { it.first == text }.second!!.invoke()
        idle()
    }

    @Test
    fun theLauncherShowsTheBalanceAndTheWaysToGetCredits() {
        // Adds 5 credits to the shared service before the page opens, so the balance row reads "5
        // credits".
        GlobalContext.get().get<StandInCreditsService>().addForTest(5)
        val page = open()
        assertEquals(
            listOf("AI credits", "Close", "5 credits", "AI tools spend credits. Get more with a subscription, or watch a short ad.", "Use your credits", "Watch an ad"),
            nodes(page).map { it.first }
        )
    }

    @Test
    fun aHookOpensItsDeepLinkWithTheSourceTheAdButtonShowsAnAdAndCloseFinishes() {
        val page = open()
        click(page, "Use your credits")
        val link = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The hook's deep link must carry `source=profile` as its query.
        assertEquals("imageapp://editor?source=profile", link.dataString)

        val ad = GlobalContext.get().get<StandInRewardedAd>()
        // The count is read before the click because the ad is a shared singleton, so the check is
        // relative to its current count and not to zero.
        val shown = ad.shownCount
        click(page, "Watch an ad")
        assertEquals(shown + 1, ad.shownCount)

        click(page, "Close")
        assertTrue(page.isFinishing)
    }
}
