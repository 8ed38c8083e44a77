package com.renlenex.growth.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.R
import garteto.cards.QuestionnaireCard
import garteto.dispatch2.LambdaDispatcher
import garteto.questionnaire.QuestionnaireConfig
import garteto.questionnaire.QuestionnaireOption
import androidx.recyclerview.widget.LinearLayoutManager
import garteto.adapters.QuestionnaireAdapter
import garteto.bindings.QuestionnaireBinding
import garteto.callbacks6.CallbackDispatcher
import garteto.observers.FunctionObserver

/** The questionnaire's flow: its screens go one after another in the activity's container, as its view model says (LambdaDispatcher case 22), from the welcome screen on. */
class QuestionnaireActivity : AppCompatActivity() {
    private val shared: QuestionnaireViewModel by viewModels()
    val resultViewModel: Lazy<QuestionnaireResultViewModel> = viewModels()

    fun sharedViewModel(): QuestionnaireViewModel = shared

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.questionnaire_container })
        shared.navigation.observe(this) { LambdaDispatcher(this, 22).invoke(it) }
        if (savedInstanceState == null) shared.navigation.value = "welcome_screen" to intent.getStringExtra("source_sid").orEmpty()
    }
}

/** The questionnaire's state: its config, the groups and cards picked, and where it goes next. */
class QuestionnaireViewModel : ViewModel() {
    var config = QuestionnaireConfig()
    var selectedCardIds: List<String>? = null
    var animateTransitions = false
    val navigation = MutableLiveData<Pair<String, String>>()
    private val groups = ArrayList<String>()

    fun selectedGroups(): List<String> = groups

    /** Goes on to the config's next group: its id is picked, and the flow opens its screen. */
    fun openNextGroup(source: String) {
        val group = config.nextGroup() ?: return
        groups.add(config.nextGroupId().orEmpty())
        config.current++
        navigation.value = group.screen() to source
    }
}

/** The cards that the questionnaire's answers lead to, with their title. */
class QuestionnaireResultViewModel : ViewModel() {
    var sourceSid: String? = null
    var origin: String? = null
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val cards = MutableLiveData<List<QuestionnaireCard>>()
}

/** The gender question: its options and the one picked (-1 for none). */
class GenderViewModel : ViewModel() {
    val options = listOf("female", "male", "other")
    var selectedIndex = -1
    val selection = MutableLiveData<Pair<List<String>, Int>>()
}

/** A questionnaire group's screen: its options as pills (argument `pills_view`) or as a list, picked and unpicked by taps (CallbackDispatcher case 6). */
open class QuestionnaireFragment : Fragment() {
    val usePillsLayout: Boolean get() = arguments?.getBoolean("pills_view") == true
    var binding: QuestionnaireBinding? = null
        private set

    /** The group's options and the indices of those picked. */
    val options = MutableLiveData<Pair<List<QuestionnaireOption>, List<Int>>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.questionnaire_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = QuestionnaireBinding(view).also { this.binding = it }
        binding.optionsRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.optionsRecyclerView.adapter = QuestionnaireAdapter(this)
        if (options.value == null) {
            val group = (activity as? QuestionnaireActivity)?.sharedViewModel()?.config?.openedGroup()
            options.value = group?.options().orEmpty() to emptyList()
        }
        options.observe(viewLifecycleOwner, FunctionObserver(CallbackDispatcher(6, this, binding)))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun onOptionClicked(index: Int) {
        val (all, picked) = options.value ?: return
        options.value = all to if (index in picked) picked - index else picked + index
    }
}

class QuestionnaireWelcomeFragment : Fragment()

class QuestionnaireAnimationFragment : Fragment()

class QuestionnaireResultFragment : Fragment()

class QuestionnaireGenderFragment : Fragment() {
    private val gender: GenderViewModel by activityViewModels()

    fun genderViewModel(): GenderViewModel = gender
}
