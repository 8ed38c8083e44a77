package garteto.challenge

import android.transition.Transition
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.challenge.Submission
import com.renlenex.image.ImageItem
import com.renlenex.sharesheet.api.ShareTarget
import com.renlenex.sharesheet.api.ShareTargetData
import com.renlenex.studio.apiv3.model.Challenge
import com.renlenex.studio.common.source.ResourceSourceContainer
import garteto.base.BaseActivity2
import garteto.challengecache.EventLiveData
import garteto.challengedetail.ChallengeNavigator
import garteto.common.ActivityLauncher
import garteto.images.ImageRepository
import garteto.executors.TaskExecutors
import garteto.notifier.ActionNotifier
import garteto.remixsource.RemixProvider
import garteto.share.ShareService
import garteto.usecase.CommonUseCase

/** A screen of one challenge: the challenge shown, where remixes come from, and the source analytics name. */
abstract class BaseChallengeFragment : Fragment() {
    var challenge: Challenge? = null
    var remixProvider: RemixProvider? = null
    var sourceName: String? = null
    var resultAnalyticUtils: ResultAnalyticUtils? = ResultAnalyticUtils()
    val imageRepository = ImageRepository()

    /** Opens another challenge's page in this page's place. */
    val challengeNavigator = ChallengeNavigator { _, challengeId, _ ->
        parentFragmentManager.beginTransaction()
            .replace(id, ChallengeDetailsFragment().apply { arguments = bundleOf("intent.extra.CHALLENGE_ID" to challengeId) })
            .addToBackStack(null).commit()
    }

    /** Opens [items] in the item browser at [position], zoomed from [view]. */
    fun openImages(view: View, position: Int, item: ImageItem, items: List<ImageItem>) {
        // Opens only inside a BaseActivity2; under any other host, nothing opens.
        val host = activity as? BaseActivity2 ?: return
        // position is the index in items where the browser starts.
        ActivityLauncher.openItemFragment(host, ActivityLauncher.createBrowserBundle(items, host, position, "challenge", "challenges"))
    }
}

/** Follows a challenge grid's scrolling; [loading] is set while a further page is requested. */
open class ChallengeScrollListener : RecyclerView.OnScrollListener() {
    var layoutManager: GridLayoutManager? = null
    var pendingHistoryItem: ImageItem? = null
    /**
     * Must be set true while a page is requested and false once it arrives, or onScrolled asks
     * again on every scroll.
     */
    var loading = false

    /** Near the end of the grid, with no page on its way, asks for the next one. */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager ?: return
        // With spanCount 3 and 60 items, the next page is asked for once the last visible position
        // reaches 54.
        if (!loading && manager.findLastVisibleItemPosition() >= manager.itemCount - manager.spanCount * 2) loadNextPage()
    }

    /**
     * Does nothing here; subclasses load the page.
     */
    open fun loadNextPage() {}

    /** What a challenge page is told by its grid. */
    interface Callback {
        fun onPageSelected(position: Int)
        fun onHistoryItemClicked(position: Int)
        fun onRemixClicked()
    }
}

/**
 * The work of a challenge page: runs its use cases off the main thread ([remixResult] gets each result, [actionEvent]
 * each failure) and shares submissions.
 */
class ChallengeViewModelImpl(private val shareService: ShareService, private val notifier: ActionNotifier) : ViewModel() {
    val actionEvent: LiveData<Any?> = EventLiveData<Any?>()
    val remixResult = MutableLiveData<Any?>()
    val shareUseCase = ShareUseCase()

    fun getNotifier(): ActionNotifier = notifier

    fun load(useCase: CommonUseCase<*>) {
        // useCase runs on the background executor, and its outcome is posted back so the LiveData
        // values are set on the main thread.
        TaskExecutors.backgroundExecutor.execute {
            // runCatching turns any exception from run into a failure result.
            val result = runCatching { useCase.run() }
            TaskExecutors.MAIN.execute {
                // Success sets remixResult; any failure goes to actionEvent as a one-off event.
                result.fold({ remixResult.value = it }, { (actionEvent as EventLiveData<Any?>).setEvent(it) })
            }
        }
    }

    /** Shares [data] to [target]; [handler] gets whether it went out while [owner] lives, then [onDone] runs. */
    fun shareToTarget(target: ShareTarget.Id, data: ShareTargetData, owner: LifecycleOwner, handler: Observer<Boolean>, onDone: () -> Unit) {
        // The share runs at once; observe hands its result to handler only while owner is at least
        // started.
        MutableLiveData(shareService.share(target, data)).observe(owner, handler)
        // onDone runs right away, which may be before handler is called.
        onDone()
    }

    /** Makes what is shared of a submission: its own image when no [path] is given. */
    class ShareUseCase {
        fun createShareTargetData(submission: Submission, text: String, path: String?, isUrl: Boolean, sources: ResourceSourceContainer?): ShareTargetData =
            if (path != null) ShareTargetData(text, path, isUrl, sources) else ShareTargetData(text, submission.imageUrl, true, sources)
    }
}

/**
 * Tells the user when a share of [fragment]'s submission could not go out (the target app is missing); a shared
 * [editable] submission reloads the page.
 */
class ShareResultHandler(private val fragment: ChallengeDetailsFragment, private val editable: Boolean) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // A true result for a submission that is not editable does nothing.
        if (value && editable) fragment.loadChallenge(false)
        if (!value) android.widget.Toast.makeText(fragment.requireContext(), com.renlenex.studio.R.string.challenge_share_failed, android.widget.Toast.LENGTH_SHORT).show()
    }
}

/** Hides [toolbar] while the cover [image] flies in, and shows it again when the flight ends. */
class SharedElementTransitionListener(
    fragment: ChallengeDetailsFragment,
    private val image: View?,
    private val toolbar: View?,
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        // INVISIBLE, not GONE, so the layout does not shift during the flight.
        toolbar?.visibility = View.INVISIBLE
    }

    override fun onTransitionEnd(transition: Transition) {
        toolbar?.visibility = View.VISIBLE
        // The image is shown at the end, whatever its visibility was before.
        image?.visibility = View.VISIBLE
        // Removed so that a later run of the same transition does not toggle the views again.
        transition.removeListener(this)
    }

    /**
     * A cancelled flight restores the views the same way a finished one does.
     */
    override fun onTransitionCancel(transition: Transition) = onTransitionEnd(transition)
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}

/** Reloads [fragment]'s challenge and its submissions. */
class ChallengeItemsCallback(private val fragment: ChallengeDetailsFragment) {
    /**
     * false is passed on to loadChallenge.
     */
    fun reload() = fragment.loadChallenge(false)
}
