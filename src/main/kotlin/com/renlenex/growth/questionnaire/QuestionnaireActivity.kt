package com.renlenex.growth.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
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
import garteto.settings.RemoteSettings
import org.koin.android.ext.android.get

/**
 * The questionnaire's flow: its screens go one after another in the activity's container, as its view model says
 * (LambdaDispatcher case 22), from the welcome screen on; its setup is the shipped settings' `questionnaire_config`.
 */
class QuestionnaireActivity : AppCompatActivity() {
    private val shared: QuestionnaireViewModel by viewModels()
    val resultViewModel: Lazy<QuestionnaireResultViewModel> = viewModels()

    /**
     * The activity's one QuestionnaireViewModel, which every questionnaire screen reads through
     * this.
     */
    fun sharedViewModel(): QuestionnaireViewModel = shared

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fixed id lets the screens added to the container find it again after the activity is
        // recreated.
        setContentView(FrameLayout(this).apply { id = R.id.questionnaire_container })
        // Observed before any value is set, so the welcome screen is handed on too. After
        // recreation the new observer gets the last navigation again.
        shared.navigation.observe(this) { LambdaDispatcher(this, 22).invoke(it) }
        // Only on a first start, so a recreated activity doesn't restart the flow at the welcome
        // screen.
        if (savedInstanceState == null) {
            // Read through Koin; with no setting, the default QuestionnaireConfig() is used.
            shared.config = get<RemoteSettings>().getSetting("questionnaire_config", QuestionnaireConfig::class.java) ?: QuestionnaireConfig()
            // The pair is (screen, source id); a missing extra becomes empty text.
            shared.navigation.value = "welcome_screen" to intent.getStringExtra("source_sid").orEmpty()
        }
    }
}

/** The questionnaire's state: its config, the groups and cards picked, and where it goes next. */
class QuestionnaireViewModel : ViewModel() {
    var config = QuestionnaireConfig()
    /**
     * Null until the first Next; after that, the keys picked so far, each once.
     */
    var selectedCardIds: List<String>? = null
    var animateTransitions = false
    /**
     * Each value is (screen name, source id).
     */
    val navigation = MutableLiveData<Pair<String, String>>()
    private val groups = ArrayList<String>()

    fun selectedGroups(): List<String> = groups

    /** Goes on to the config's next group: its id is picked, and the flow opens its screen. */
    fun openNextGroup(source: String) {
        // With no next group, nothing changes and no navigation happens.
        val group = config.nextGroup() ?: return
        // The id and the screen are both read before current is advanced; a null id is kept as
        // empty text.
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

/**
 * A questionnaire group's screen: its options as pills (argument `pills_view`) or as a list, picked and unpicked by
 * taps (CallbackDispatcher case 6); Next goes on.
 */
open class QuestionnaireFragment : Fragment() {
    /**
     * Missing arguments or a missing key mean the list layout.
     */
    val usePillsLayout: Boolean get() = arguments?.getBoolean("pills_view") == true
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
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
        // Filled only once: the options live on the fragment, so a rebuilt view, for example after
        // the back stack, keeps the picks.
        if (options.value == null) {
            // Outside QuestionnaireActivity, or with no opened group, the screen shows no options.
            val group = (activity as? QuestionnaireActivity)?.sharedViewModel()?.config?.openedGroup()
            options.value = group?.options().orEmpty() to emptyList()
        }
        // Tied to the view's lifecycle, so observers don't pile up across view rebuilds.
        options.observe(viewLifecycleOwner, FunctionObserver(CallbackDispatcher(6, this, binding)))
        view.findViewById<View>(R.id.questionnaire_next).setOnClickListener { onNextClicked() }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views once they are destroyed.
        binding = null
        super.onDestroyView()
    }

    fun onOptionClicked(index: Int) {
        // Before options are set, taps do nothing.
        val (all, picked) = options.value ?: return
        // A picked index is removed and any other is added at the end; the new Pair tells
        // observers.
        options.value = all to if (index in picked) picked - index else picked + index
    }

    /** The picked options' keys join the cards asked for, and the flow goes on: to the next group, or the result. */
    fun onNextClicked() {
        // Any host other than QuestionnaireActivity makes this cast throw.
        val model = (requireActivity() as QuestionnaireActivity).sharedViewModel()
        val (all, picked) = options.value ?: return
        // Keyless options are dropped, and repeats keep their first place: [a, b] plus [b, c]
        // gives [a, b, c].
        model.selectedCardIds = (model.selectedCardIds.orEmpty() + picked.mapNotNull { all[it].key }).distinct()
        // requireArguments throws when the screen has no arguments; a missing source_sid becomes
        // empty text.
        model.navigation.value = "animation_screen" to requireArguments().getString("source_sid").orEmpty()
    }
}

/** The questionnaire's welcome: Start goes on to its first group. */
class QuestionnaireWelcomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(Button(context).apply {
                setText(R.string.questionnaire_start)
                // Same hand-off as Next: the animation screen, with this screen's source id;
                // requireArguments throws without arguments.
                setOnClickListener {
                    (requireActivity() as QuestionnaireActivity).sharedViewModel().navigation.value =
                        "animation_screen" to requireArguments().getString("source_sid").orEmpty()
                }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
}

class QuestionnaireAnimationFragment : Fragment()

/** The questionnaire's result: its title, subtitle and the cards that the answers lead to. */
class QuestionnaireResultFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.questionnaire_result_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Comes from the activity's viewModels(), so this screen shares the activity's result
        // model.
        val result = (requireActivity() as QuestionnaireActivity).resultViewModel.value
        result.title.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.questionnaire_result_title).text = it }
        result.subtitle.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.questionnaire_result_subtitle).text = it }
        // A new adapter is set for each new list of cards.
        result.cards.observe(viewLifecycleOwner) { cards ->
            view.findViewById<ListView>(R.id.questionnaire_result_cards).adapter = ArrayAdapter(view.context,
                android.R.layout.simple_list_item_1, cards.map { listOfNotNull(it.title, it.titleBadge, it.description.ifEmpty { null }).joinToString("\n") })
        }
    }
}

class QuestionnaireGenderFragment : Fragment() {
    /**
     * Activity-scoped, so the gender pick is shared with the activity's other screens.
     */
    private val gender: GenderViewModel by activityViewModels()

    fun genderViewModel(): GenderViewModel = gender
}
