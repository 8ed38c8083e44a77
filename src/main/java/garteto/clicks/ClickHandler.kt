/*
 * Routes clicks from many unrelated views through one View.OnClickListener. The constructor fixes
 * an integer kind plus three untyped slots, and onClick casts those slots to the types listed for
 * that kind and then performs that kind's action. No state is kept between clicks beyond what the
 * cast objects hold, so each instance must be built with slot types that match its kind, or the
 * first click throws ClassCastException. Every kind other than 0 to 5 falls to the posting-done
 * branch.
 */
package garteto.clicks

import android.app.Activity
import android.view.View
import com.applovin.impl.s9
import com.applovin.impl.sdk.j
import com.ds.renlenex.view.button.RenlenexButton
import com.renlenex.growth.videotutorial.player.exoplayercontainer.ControlButtonsEnum
import com.renlenex.nux.impl.presenter.dialog.NuxFragmentDialog
import com.renlenex.nux.impl.presenter.posttopicsart.PostingDoneFragment
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.subscription.SimpleButton
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.PaymentStateView
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.management.TiersManagementScreenFragment
import com.renlenex.subscription.widgets.ui.SimpleButtonView
import garteto.player.PlayerHolder
import garteto.playerbinding.PlayerControlsBinding
import garteto.playercontrols.ExoPlayerControls
import garteto.postlist.PostListPresenter
import garteto.posting.PostingPayload
import garteto.posts.PostItem
import garteto.selection.SelectableAdapter
import garteto.subscriptionflow.SubscriptionFlowLauncher
import garteto.subscription.SubscriptionScreenParams
import garteto.tiersmanagement.PaymentCallback

/**
 * Shared click listener; [kind] selects the behaviour, [owner], [payload] and [extra]
 * carry the objects that behaviour works on.
 *
 * kind=0  owner=PaymentStateView              payload=SimpleButton                 extra=SimpleButtonView
 * kind=1  owner=ExoPlayerControls             payload=PlayerHolder                 extra=PlayerControlsBinding
 * kind=2  owner=TiersManagementScreenFragment payload=TransformableScreenParams    extra=String
 * kind=3  owner=PostItem                      payload=PostListPresenter            extra=PostListPresenter.PostViewHolder
 * kind=4  owner=Function1                     payload=SelectableAdapter.ItemViewHolder  extra=SelectableAdapter
 * kind=5  owner=s9                            payload=Activity                     extra=j
 * other   owner=PostingDoneFragment           payload=PostingPayload (nullable)    extra=RenlenexButton
 */
class ClickHandler(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {
    /**
     * Dispatches only on kind. The clicked view is used only by kind 5, which forwards it.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Passes the button's action and the view's content description, as a string, to the
            // listener. A null listener makes the click do nothing.
            0 -> {
                (owner as PaymentStateView).buttonClickListener?.invoke(
                    (payload as SimpleButton).action,
                    (extra as SimpleButtonView).contentDescription.toString()
                )
            }
            // Pause: the listener hears PAUSE first, then playback stops via playWhenReady =
            // false. The play and pause buttons then swap, so only play shows.
            1 -> {
                (owner as ExoPlayerControls).controlButtonListener?.invoke(ControlButtonsEnum.PAUSE)
                (payload as PlayerHolder).player().playWhenReady = false
                (extra as PlayerControlsBinding).exoPlay.visibility = View.VISIBLE
                (extra as PlayerControlsBinding).exoPause.visibility = View.GONE
            }
            2 -> {
                with(owner as TiersManagementScreenFragment) {
                    // The same params object goes both to the launcher and into the
                    // PaymentCallback, along with this fragment and the extra string.
                    SubscriptionFlowLauncher.launch(
                        this.activity,
                        payload as TransformableScreenParams,
                        PaymentCallback(this, 0, extra as String, payload as TransformableScreenParams)
                    )
                }
            }
            3 -> {
                val postItem = owner as PostItem
                // A post whose link is null, empty or only whitespace, such as "  ", ignores the
                // click. Otherwise the presenter callback gets the item, its current adapter
                // position and the link.
                if (!postItem.link.isNullOrBlank()) {
                    (payload as PostListPresenter).callback.onPostClicked(
                        postItem,
                        (extra as PostListPresenter.PostViewHolder).bindingAdapterPosition,
                        postItem.link
                    )
                }
            }
            // The owner callback runs before selectedPosition changes, so while it runs
            // selectedPosition still holds the old value.
            4 -> {
                (owner as Function1<Int, Unit>).invoke(
                    (payload as SelectableAdapter.ItemViewHolder).bindingAdapterPosition
                )
                (extra as SelectableAdapter).let { sa ->
                    val position = (payload as SelectableAdapter.ItemViewHolder).bindingAdapterPosition
                    // Example: with previous 2, clicking row 5 refreshes row 2, stores 5 and
                    // refreshes row 5. With previous -1 nothing was selected, so only row 5
                    // refreshes. Clicking row 5 again changes nothing.
                    val previous = sa.selectedPosition
                    // Refresh the previously selected row and the newly selected one
                    if (previous != position) {
                        if (previous != -1) {
                            sa.notifyItemChanged(previous)
                        }
                        sa.selectedPosition = position
                        sa.notifyItemChanged(position)
                    }
                }
            }
            5 -> {
                val activity = payload as Activity
                // Passes the owner, the activity, the extra and the clicked view straight to s9.W.
                s9.W(
                    owner as s9,
                    activity,
                    extra as j,
                    view
                )
            }
            else -> {
                // The payload may be null. In that case both branches fall back to a default
                // source constant.
                val fragment = owner as PostingDoneFragment
                val params = payload as PostingPayload?
                val btn = extra as RenlenexButton
                // In the posting flow, tracking always runs, even when the action is null. Outside
                // it, tracking runs only when there is a non-null action.
                if (fragment.isPostingFlow()) {
                    fragment.viewModelLazy.value.setSourceParam(params?.source ?: SourceParam.AI_AVATAR.value)
                    fragment.analyticsLazy.value.track(
                        btn.context,
                        params?.action,
                        fragment.sourceArg.getValue(fragment, PostingDoneFragment.delegatedProperties[2]) as String,
                        fragment.contentIdArg.getValue(fragment, PostingDoneFragment.delegatedProperties[3]) as String
                    )
                } else {
                    fragment.viewModelLazy.value.setSourceParam(params?.source ?: SourceParam.SUBSCRIPTION_OFFER_OPEN.value)
                    val navigator = fragment.navigatorLazy.value
                    // Navigation to the subscription screen is skipped when the fragment has no
                    // activity. The source param set above and the tracking below still happen.
                    fragment.activity?.let { activity ->
                        navigator.navigate(
                            activity,
                            SubscriptionScreenParams(
                                SubscriptionAnalyticsParam(
                                    SourceParam.POST_TO_RENLENEX.value,
                                    SourceParam.FULLSCREEN.value,
                                    fragment.sourceArg.getValue(fragment, PostingDoneFragment.delegatedProperties[2]) as String,
                                    null
                                ),
                                true
                            ),
                            null
                        )
                    }
                    params?.action?.let {
                        fragment.analyticsLazy.value.track(
                            btn.context,
                            it,
                            fragment.sourceArg.getValue(fragment, PostingDoneFragment.delegatedProperties[2]) as String,
                            fragment.contentIdArg.getValue(fragment, PostingDoneFragment.delegatedProperties[3]) as String
                        )
                    }
                }
                (fragment.parentFragment as? NuxFragmentDialog)?.let { dialog ->
                    dialog.dismissedByButton = true
                    // This runs after either branch. dismissedByButton is set before dismiss(), so
                    // it is already true when the dialog handles its dismissal. A parent that is
                    // not a NuxFragmentDialog is left open.
                    dialog.dismiss()
                }
            }
        }
    }
}
