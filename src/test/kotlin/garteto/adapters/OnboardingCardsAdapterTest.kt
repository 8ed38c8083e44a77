/*
 * Binds OnboardingCardsAdapter into a RecyclerView on a LauncherActivity and checks what each
 * card's controls do. A follow card follows only once a user is cached. An invite card opens a
 * chooser with its title and description. A card's action and dismiss buttons report to the
 * CardActionListener. A second test rebinds a holder and checks its action view is not added
 * twice.
 */
package garteto.adapters

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.apiv3.model.BuildNetworkButton
import com.renlenex.studio.apiv3.model.stripe.BuildNetworkCardBlock
import com.renlenex.user.model.User
import garteto.cards.CardActionListener
import garteto.cards.CardConfig
import garteto.follow.FollowApi
import garteto.follow.InMemoryFollowServer
import garteto.userusecase.UserCacheUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rensatix.tfarc.rotinom.load.R

@RunWith(RobolectricTestRunner::class)
class OnboardingCardsAdapterTest {
    private val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    private val taps = mutableListOf<Pair<Int, Int>>()
    /**
     * Each tap the listener reports is recorded as its resource id and adapter position; the
     * expected 7 matches the value given to CardConfig.
     */
    private val adapter = OnboardingCardsAdapter(activity, CardActionListener(CardConfig(7)) { _, resId, position -> taps += resId to position })
    private val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }

    private fun card(position: Int): View {
        // Measuring and laying out the list at 2000 by 20000 before each lookup makes it create
        // holders for all three cards, so findViewHolderForAdapterPosition finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun cardsFollowAfterSignInInviteAndTellTheHostOfTheirActions() {
        adapter.cards = mutableListOf(
            BuildNetworkCardBlock("77", "follow", title = "Ana"),
            BuildNetworkCardBlock("5", "invite", title = "Join me", description = "Draw with me"),
            BuildNetworkCardBlock("9", "prize", title = "Win", button = BuildNetworkButton("Open"), dismissButton = true),
        )
        list.adapter = adapter

        val server = GlobalContext.get().get<FollowApi>() as InMemoryFollowServer
        card(0).findViewById<View>(R.id.card_custom_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no user cached, the server records no follows for -1L even after the main looper
        // drains.
        assertTrue(server.followingOf(-1L).isEmpty())
        GlobalContext.get().get<UserCacheUseCase>().saveUser(User(3L, "key"))
        card(0).findViewById<View>(R.id.card_custom_action).performClick()
        // After saveUser the same tap follows card id 77 for user 3.
        assertEquals(setOf(77L), server.followingOf(3L))

        card(1).findViewById<View>(R.id.card_custom_action).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT; its text is the title and
        // description joined by a newline.
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Join me\nDraw with me", sent.getStringExtra(Intent.EXTRA_TEXT))

        val button = card(2).findViewById<Button>(R.id.card_action_button)
        assertEquals("Open", button.text.toString())
        button.performClick()
        card(2).findViewById<View>(R.id.card_dismiss).performClick()
        // Both the action button and the dismiss on card 2 report the same pair, 7 and position 2.
        assertEquals(listOf(7 to 2, 7 to 2), taps)
    }

    @Test
    fun aCardBoundAgainIntoItsHolderKeepsOneActionView() {
        adapter.cards = mutableListOf(BuildNetworkCardBlock("5", "invite", title = "Join me", description = "Draw with me"))
        list.adapter = adapter
        val holder = list.getChildViewHolder(card(0)) as OnboardingCardsAdapter.CardViewHolder
        adapter.onBindViewHolder(holder, 0)
        // Binding the same holder twice should leave exactly one child with the card_custom_action
        // id in buttonContainer.
        assertEquals(1, (0 until holder.buttonContainer.childCount).count { holder.buttonContainer.getChildAt(it).id == R.id.card_custom_action })
    }
}
