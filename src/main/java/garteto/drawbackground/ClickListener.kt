/*
 * Routes a click from one of several list adapters to that adapter's handler, using one
 * View.OnClickListener class for all of them. Each instance keeps a target, a data object, a
 * position and an integer type, all fixed at construction. onClick switches on the type, casts
 * target and data to the pair that branch expects and forwards the click, sometimes also updating
 * selection or view state. A target or data that does not match its branch's casts throws
 * ClassCastException on click, so each call site must pass the matching pair.
 */
package garteto.drawbackground

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renlenex.chooser.root.popup.ChooserAction
import com.renlenex.growth.onboarding.suggestededits.presenter.baseclasses.renderer.SuggestedEditItem
import com.renlenex.image.ImageItem
import com.renlenex.premium.packagelist.PackageListAdapter
import com.renlenex.premium.packagelist.PremiumPackageListViewModel
import com.renlenex.search.ui.preview.PreviewDialog
import com.renlenex.social.ClickAction
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.apiv3.model.Contact
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.renlenex.profile.invite.ContactListAdapter
import com.renlenex.studio.zoom.ZoomAnimation
import java.util.Collections
import com.renlenex.studio.base.BaseActivity
import garteto.chooseritem.CollectionItem2
import garteto.chooserpopup.ItemClickCallback
import garteto.drawcore.DrawBackground
import garteto.imagegrid.ActivityZoomListener
import garteto.imagegrid.ImageItemsAdapter
import garteto.imagegrid.ViewZoomListener
import garteto.imageutils.ImageItemUtils
import garteto.onboarding.SuggestedEditAction
import garteto.premiumpackage.PremiumPackageItem
import garteto.searchresults.SearchResultItem
import garteto.searchresults.SearchResultsAdapter
import garteto.suggestededits.SuggestedEditActionHandler
import garteto.network.NetworkUtils
import garteto.videothumbnail.VideoThumbnailAdapter
import garteto.videothumbnail.VideoThumbnailViewHolder

// One listener class shared by several screens; type selects the click handling.
class ClickListener : View.OnClickListener {
    /**
     * target and data are untyped because their meaning depends on type; in branch 4 the roles are
     * swapped, with target being the package item and data its adapter.
     */
    val target: Any
    val data: Any
    val position: Int
    val type: Int

    constructor(target: Any, data: Any, position: Int, type: Int) {
        this.target = target
        this.data = data
        this.position = position
        this.type = type
    }

    /**
     * Stores the same fields as the first constructor with position and data in the other order,
     * so call sites may pass either order; Kotlin picks the overload by which argument is the Int.
     */
    constructor(target: Any, position: Int, data: Any, type: Int) {
        this.target = target
        this.data = data
        this.position = position
        this.type = type
    }

    override fun onClick(view: View) {
        val position = position
        val data = data
        when (type) {
            // Type 0 comes from PagedAdapter's background tiles. The callback runs before the
            // selection changes, so it still sees the old selectedPosition; both the old and new
            // rows are then rebound so the indicator moves, e.g. selected 1 and click 5 redraws
            // rows 1 and 5.
            0 -> {
                val adapter = target as PagedAdapter
                adapter.onItemClick.invoke(data as DrawBackground, position)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
            }
            1 -> {
                // Type 1 reports the tapped chooser item with a CLOSE action and its position.
                val invoke = target as ItemClickCallback
                invoke.invoke(
                    ChooserAction.CLOSE,
                    position,
                    data as CollectionItem2
                )
            }
            2 -> {
                // Type 2 reports the result as an image click with no extra arguments, then closes
                // the preview dialog only if the adapter currently holds one.
                val adapter = target as SearchResultsAdapter
                val searchListener = adapter.searchItemClickListener
                val action = ClickAction.ACTION_IMAGE
                searchListener.onItemClick(
                    data as SearchResultItem,
                    position,
                    action,
                    *arrayOf<Any>()
                )
                val dialog: PreviewDialog? = adapter.previewDialog
                if (dialog != null) {
                    dialog.close()
                }
            }
            3 -> {
                // Type 3 copies the item's id, icon, text and text resource into an ItemClick
                // event and adds the clicked position.
                val item = data as SuggestedEditItem
                val event = SuggestedEditAction.ItemClick(
                    item.id,
                    item.iconResId,
                    item.text,
                    item.textResId,
                    position
                )
                val clickListener = target as SuggestedEditActionHandler
                clickListener.invoke(event)
            }
            4 -> {
                // Type 4 expands an expandable package that is not yet selected by replacing the
                // clicked view's children with a newly inflated layout, so the clicked view must
                // be a ViewGroup; the click is reported with a no-op lambda whether or not it
                // expanded.
                val viewModel = target as PremiumPackageItem
                val expandable = PremiumPackageListViewModel.isExpandable(viewModel)
                val adapter = data as PackageListAdapter
                if (expandable && !viewModel.isSelected) {
                    viewModel.isExpanded = true
                    val layout = view as ViewGroup
                    layout.removeAllViews()
                    adapter.inflater.inflate(2131559699, layout, true)
                }
                val clickCallback = adapter.onItemClick
                clickCallback.invoke(position) {}
            }
            5 -> {
                val adapter = target as VideoThumbnailAdapter
                val videoThumbnailsList = adapter.thumbnails
                // Type 5 reads the thumbnail at the clicked position, so position must lie inside
                // adapter.thumbnails; the callback receives false as its third argument.
                val item = videoThumbnailsList[position]
                adapter.onThumbnailClick.invoke(item, position, false)
                if (true && (adapter.currentSelection != adapter.lastSelection || position != adapter.selectedPosition)) {
                    // Clears the previously selected holder, if any, before marking and storing
                    // this one with its position, so this path leaves only one thumbnail selected.
                    adapter.selectedHolder?.itemView?.isSelected = false
                    val holder = data as VideoThumbnailViewHolder
                    holder.itemView.isSelected = true
                    adapter.selectedHolder = holder
                    adapter.selectedPosition = position
                }
            }
            6 -> {
                val adapter = target as ImageItemsAdapter

                // Type 6 forwards the click when the device is online, as an IMAGE control with a
                // read-only view of the adapter's items and true; offline, it opens the item in a
                // zoom animation instead.
                if (NetworkUtils.isConnected(view.context)) {
                    (adapter as RecyclerViewAdapter<*, *>).itemClickListener.onItemClick(
                        position,
                        ItemControl.IMAGE,
                        *arrayOf<Any>(
                            Collections.unmodifiableList(
                                (adapter as RecyclerViewAdapter<*, *>).items
                            ),
                            true
                        )
                    )
                } else {
                    val listener = (adapter as RecyclerViewAdapter<*, *>).itemClickListener
                    // The activity-based zoom is used only when the adapter's listener is a
                    // Fragment attached to an activity; otherwise the zoom runs on the view alone.
                    val activity2 = if (listener is Fragment) listener.activity as BaseActivity? else null
                    val container = data as ImageItemsAdapter.ZoomableItemsContainer

                    if (activity2 != null) {
                        ZoomAnimation.startFromActivity(
                            activity2,
                            false,
                            container.zoomView,
                            position,
                            -1,
                            (adapter.items[position] as ImageItem).isSticker(),
                            ImageItemUtils.previewOf((adapter.items[position] as ImageItem)),
                            ActivityZoomListener(adapter, position)
                        )
                    } else {
                        ZoomAnimation.start(
                            container.zoomView,
                            (position),
                            (-1),
                            (adapter.items[position] as ImageItem).isSticker(),
                            ImageItemUtils.previewOf((adapter.items[position] as ImageItem)),
                            ViewZoomListener(adapter, position)
                        )
                    }
                }
            }
            else -> {
                val adapter = target as ContactListAdapter
                val contact = data as Contact
                // Every other type is handled as a contact row; clicks on disabled contacts are
                // dropped without calling the listener.
                if (!contact.isDisable) {
                    val control = ItemControl.ITEM
                    val args = arrayOf<Any>(contact)
                    val clickCallback = adapter.listener
                    clickCallback.onItemClick(
                        position,
                        control,
                        *args
                    )
                }
            }
        }
    }

}
