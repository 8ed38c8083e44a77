/*
 * Shows one filter tab of a hashtag page as a three-column grid. Its own view model holds the
 * tab's images, while the hashtag, save-action and page-event view models are activity-scoped and
 * shared across tabs. onCreateView builds the views, onViewCreated wires the adapter and observers
 * and starts the first load, and adapter clicks come back through onItemClick to load more or
 * save. The tag and filter travel in the arguments set by newInstance.
 */
package com.torletor.hashtags.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.contentfilter.viewmodel.ContentFilterViewModel
import com.renlenex.image.ImageItem
import com.renlenex.social.ClickAction
import com.renlenex.social.HashtagFilterType
import com.renlenex.social.viewmodel.SaveActionViewModel
import garteto.callback.ComponentCallback
import garteto.events.PageEvent
import garteto.events.PageEventsViewModel
import garteto.hashtagload.HashtagLoadParams
import garteto.premium.PremiumBadgeProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One filter tab of a hashtag page: its images in a grid, loaded page by page. A long press saves an image. */
class HashtagFragment : Fragment(), ComponentCallback<ImageItem> {

    /**
     * Scoped to this fragment, so each tab keeps its own images.
     */
    val imagesViewModel: HashtagImagesViewModel by viewModel()
    /**
     * Held as a Lazy rather than delegated, so it is resolved on the first read of value.
     */
    val contentFilterViewModel: Lazy<ContentFilterViewModel> = activityViewModel()
    val premiumBadgeProvider: Lazy<PremiumBadgeProvider> = inject()
    /**
     * Says whether an image is shown as saved, from its state.
     */
    val collectionItemsContract: (ImageItem) -> Boolean = { it.state().isSaved }
    private val hashtagViewModel: HashtagViewModel by activityViewModel()
    private val saveActionViewModel: SaveActionViewModel by activityViewModel()
    /**
     * Built on first use by HashtagAdapterFactory, given this fragment.
     */
    private val adapter by lazy(HashtagAdapterFactory(this))
    var binding: Binding? = null
        private set

    /** The page's views: the grid, and the progress shown under it while the next page loads. */
    class Binding(val list: RecyclerView, val bottomView: View)

    /**
     * Needs the filter argument from newInstance; a name that is not a HashtagFilterType constant
     * makes valueOf throw.
     */
    private val filter: HashtagFilterType get() = HashtagFilterType.valueOf(requireArguments().getString(ARG_FILTER)!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context).apply {
            id = View.generateViewId()
            layoutManager = GridLayoutManager(context, 3)
        }
        /**
         * Starts hidden.
         */
        val bottomView = ProgressBar(inflater.context).apply { visibility = View.GONE }
        binding = Binding(list, bottomView)
        return FrameLayout(inflater.context).apply {
            addView(list)
            addView(bottomView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set in onCreateView, so it is non-null here.
        val list = binding!!.list
        list.adapter = adapter
        val pageEvents = ViewModelProvider(requireActivity())[PageEventsViewModel::class.java]
        // Each new list replaces the grid's contents and posts the filter's name with the image
        // count.
        imagesViewModel.images.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            pageEvents.post(PageEvent(filter.name, it.size))
        }
        // Only the resumed tab scrolls, though every tab observes the same activity-scoped event.
        hashtagViewModel.scrollToTopEvent.observe(viewLifecycleOwner) { if (it == true && isResumed) list.smoothScrollToPosition(0) }
        // A save made anywhere in the activity updates this tab's list.
        saveActionViewModel.saveActionState().observe(viewLifecycleOwner) { imagesViewModel.onImageChanged(it) }
        // Loads only when the view model has no images yet, so a new view over a kept view model
        // reuses its list.
        if (imagesViewModel.images.value == null) {
            imagesViewModel.load(
                HashtagLoadParams(requireArguments().getString(ARG_TAG).orEmpty(), filter, hashtagViewModel.useGating, hashtagViewModel.weighted)
            )
        }
    }

    override fun onDestroyView() {
        // Cleared so the views are not held after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * RELOAD asks for the next page; SAVE sends a copy of the item marked saved, and does nothing
     * for a null item; other actions are ignored.
     */
    override fun onItemClick(o: ImageItem?, i: Int, action: ClickAction, params: Array<out Any?>) {
        when (action) {
            ClickAction.ACTION_RELOAD -> imagesViewModel.loadMore()
            ClickAction.ACTION_SAVE -> o?.let { saveActionViewModel.save(ImageItem(it.id(), it.url, it.title, it.isPremium).apply { updateState(it.state().copy(isSaved = true)) }) }
            else -> {}
        }
    }

    companion object {
        private const val ARG_TAG = "tag"
        private const val ARG_FILTER = "filter"

        /**
         * The tag and filter name go in the arguments so that they survive the fragment's
         * recreation.
         */
        fun newInstance(tag: String, filter: HashtagFilterType) =
            HashtagFragment().apply { arguments = bundleOf(ARG_TAG to tag, ARG_FILTER to filter.name) }
    }
}
