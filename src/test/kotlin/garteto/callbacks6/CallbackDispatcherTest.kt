/*
 * Two tests. The first gives the questionnaire a config with one pills group of two options and
 * opens it. It checks that the options appear as chips in order and that one tap picks a chip
 * while a second tap on it unpicks it. The second feeds ChallengeMainViewModel two loading sources
 * in turn through trackLoading. It checks that once the newer source has answered, loadingState
 * follows only that source.
 */
package garteto.callbacks6

import androidx.lifecycle.MutableLiveData
import com.renlenex.growth.questionnaire.QuestionnaireActivity
import com.renlenex.growth.questionnaire.QuestionnaireFragment
import com.renlenex.growth.questionnaire.vm.RenleNexChip
import com.renlenex.studio.R
import com.renlenex.studio.challenge.data.resources.ChallengesPagingResource
import com.renlenex.studio.challenge.data.resources.ChallengesPagingResource.Status
import com.renlenex.studio.challenge.main.ChallengeMainViewModel
import garteto.questionnaire.QuestionnaireConfig
import garteto.questionnaire.QuestionnaireOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    @Test
    fun aPillsGroupShowsItsOptionsAsChipsAndATapPicksThenUnpicksOne() {
        val activity = Robolectric.buildActivity(QuestionnaireActivity::class.java).setup().get()
        val options = listOf(QuestionnaireOption("Art", "art"), QuestionnaireOption("Music", "music"))
        // One group with a null second field and two options. The group type string decides which
        // layout openNextGroup shows.
        activity.sharedViewModel().config =
            QuestionnaireConfig(listOf(QuestionnaireConfig.Group("g1", null, "questionary_screen_pills_1", options)))
        activity.sharedViewModel().openNextGroup("s1")
        // The fragment is added through posted main-looper work, so idle before looking it up.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.questionnaire_container) as QuestionnaireFragment
        val pills = fragment.binding!!.pillsFlowLayout
        assertEquals(listOf("Art", "Music"), (0 until pills.childCount).map { (pills.getChildAt(it) as RenleNexChip).text.toString() })
        pills.getChildAt(1).performClick()
        // After tapping chip 1 only that chip is selected, and chip 0 stays unselected.
        assertTrue((pills.getChildAt(1) as RenleNexChip).isChipSelected())
        assertFalse((pills.getChildAt(0) as RenleNexChip).isChipSelected())
        pills.getChildAt(1).performClick()
        // A second tap on the same chip clears the pick, so the second part of the options value
        // is empty.
        assertEquals(emptyList<Int>(), fragment.options.value!!.second)
    }

    @Test
    fun aRefreshedChallengesSourceReplacesTheOldOneOnceItAnswers() {
        val viewModel = ChallengeMainViewModel()
        val first = MutableLiveData<ChallengesPagingResource?>()
        val second = MutableLiveData<ChallengesPagingResource?>()
        // Keeps loadingState observed for the whole test, so it receives values from the sources
        // passed to trackLoading.
        viewModel.loadingState.observeForever {}
        viewModel.trackLoading(first)
        first.value = ChallengesPagingResource(Status.LOADING)
        assertEquals(true, viewModel.loadingState.value)
        viewModel.trackLoading(second)
        second.value = ChallengesPagingResource(Status.SUCCESS)
        // A late LOADING from the replaced first source must not switch the state back. The value
        // stays false, set by the second source's SUCCESS.
        first.value = ChallengesPagingResource(Status.LOADING)
        assertEquals(false, viewModel.loadingState.value)
    }
}
