/*
 * Shows a chooser's media as a list of names under the tab's title, with a note that takes the
 * list's place while it is empty. It shares the parent fragment's chooser view model, loads media
 * only when no state exists yet, and redraws on each media state. A tap builds a result with
 * analytics taken from its arguments and passes it to whichever of the two known host fragments
 * holds it.
 */
package rensatix.tfarc.rotinom.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.renlenex.studio.R
import garteto.backhandling.BackHandlingFragment
import garteto.chooser.ChooserViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rensatix.tfarc.rotinom.AnalyticsInfo
import rensatix.tfarc.rotinom.ChooserAnalyticsData
import rensatix.tfarc.rotinom.ChooserFragment
import rensatix.tfarc.rotinom.ChooserOpenConfig
import rensatix.tfarc.rotinom.ChooserResultModel
import rensatix.tfarc.rotinom.ChooserTabCreatorImpl
import rensatix.tfarc.rotinom.MediaItemLoaded
import rensatix.tfarc.rotinom.MediaList
import rensatix.tfarc.rotinom.media.challenge.ChallengeMediaChooserFragment

/** The child chooser: its tab's title over the device's media (or a note that there is none); a tap hands the item to the host chooser. */
class MediaGridFragment : BackHandlingFragment() {

    /**
     * Scoped to the parent fragment, so sibling children and the host share one instance and its
     * loaded media; a parent is required.
     */
    private val chooserViewModel: ChooserViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val tabCreator: ChooserTabCreatorImpl by inject()
    /**
     * Kept beside the adapter so a click position maps back to its item; replaced on every media
     * state.
     */
    private var items: List<MediaItemLoaded> = emptyList()

    /**
     * Read from the arguments on every access; newInstance must have set it, or the !! throws.
     */
    @Suppress("DEPRECATION")
    private val config: ChooserOpenConfig get() = requireArguments().getParcelable(ARG_CONFIG)!!

    @Suppress("DEPRECATION")
    private val analyticsData: ChooserAnalyticsData get() = requireArguments().getParcelable(ARG_ANALYTICS)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = TextView(inflater.context).apply {
            text = tabCreator.createTab(config).title
            setPadding(32, 24, 32, 24)
        }
        val empty = TextView(inflater.context).apply {
            setText(R.string.chooser_no_media)
            setPadding(32, 24, 32, 24)
        }
        val list = ListView(inflater.context).apply { id = android.R.id.list }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(empty)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            // The list shows the note in its place while its adapter is empty or not yet set, so
            // it also shows before media arrives.
            list.emptyView = empty
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<ListView>(android.R.id.list)
        // Any state other than Loaded, such as Processing or Error, empties the list.
        chooserViewModel.media.observe(viewLifecycleOwner) { state ->
            items = (state as? MediaList.Loaded)?.items.orEmpty()
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, items.map { it.name })
        }
        list.setOnItemClickListener { _, _, position, _ -> pick(items[position]) }
        // Loads only when the shared view model has no media state yet, so recreating the view
        // does not reload.
        if (chooserViewModel.media.value == null) chooserViewModel.loadMedia(requireContext().contentResolver)
    }

    private fun pick(item: MediaItemLoaded) {
        val result = ChooserResultModel(item, AnalyticsInfo(analyticsData.source, config.source, analyticsData.sessionId))
        // Any other parent gets nothing, and the tap is dropped.
        when (val host = parentFragment) {
            is ChooserFragment -> host.deliverResult(result)
            is ChallengeMediaChooserFragment -> host.deliverResult(result)
        }
    }

    companion object {
        private const val ARG_CONFIG = "config"
        private const val ARG_ANALYTICS = "analytics"

        fun newInstance(config: ChooserOpenConfig, analyticsData: ChooserAnalyticsData) =
            MediaGridFragment().apply { arguments = bundleOf(ARG_CONFIG to config, ARG_ANALYTICS to analyticsData) }
    }
}
