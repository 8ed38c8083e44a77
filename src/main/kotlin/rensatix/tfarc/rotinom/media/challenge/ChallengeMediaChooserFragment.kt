package rensatix.tfarc.rotinom.media.challenge

import android.app.Activity
import android.content.Intent
import garteto.chooser.ChooserResultUtils
import garteto.chooser.ChooserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import rensatix.tfarc.rotinom.ChooserContainerBaseFragment
import rensatix.tfarc.rotinom.ChooserResultModel
import rensatix.tfarc.rotinom.MediaItemLoaded

/** The chooser of a challenge entry: the picked item goes back to the challenge screen that opened it. */
class ChallengeMediaChooserFragment : ChooserContainerBaseFragment<ChooserViewModel>() {
    /**
     * Scoped to this fragment. Nested MediaGridFragment children get this same instance as their
     * parent's view model.
     */
    private val chooserViewModel: ChooserViewModel by viewModel()

    override fun createViewModel(): ChooserViewModel = chooserViewModel

    /**
     * Ends the activity with RESULT_OK and the result in its intent. With no attached activity the
     * pick is dropped.
     */
    fun deliverResult(result: ChooserResultModel<out MediaItemLoaded>) {
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().also { intent -> ChooserResultUtils.putResult(result, intent) })
            it.finish()
        }
    }
}
