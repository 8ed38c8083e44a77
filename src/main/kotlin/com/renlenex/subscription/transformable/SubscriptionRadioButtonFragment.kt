/*
 * Builds the radio-button plan picker. When the view is created, it reads the touch point's offer
 * from remote settings and hands the offer's close button to the shared
 * SubscriptionCommonViewModel. It also stores the free-trial toggle and the secondary package,
 * then fills the container with one RadioButtonView per plan. Every pick, initial or tapped, goes
 * through pick, which launches the base class's handleRadioButtonClick. Continue reads
 * selectedButton when tapped. binding and packageViews exist only while the view does and are
 * cleared in onDestroyView.
 */
package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.R
import com.renlenex.subscription.RadioButtonViewModel
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.SubscriptionButtonComponent
import com.renlenex.subscription.SubscriptionRadioButton
import com.renlenex.subscription.gold.ParagraphView
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import garteto.radiobutton.RadioButtonView
import garteto.settings.RemoteSettings
import garteto.subscription.TextConfigBinder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The radio-button plan picker (offer id "offer_radio_button"): the plans of the touch point's offer in the setting
 * `offer_radio_button_data_sf` (else its "default" one, else the shipped default file), one picked at a time, with
 * the picked plan's paragraph and sub-button text; continue buys the picked plan through billing (onPlanSelected).
 */
internal class SubscriptionRadioButtonFragment : SubscriptionButtonComponent() {
    override val layoutId = R.layout.subscription_radio_button_fragment

    /**
     * Looks up the four views once per created view; a missing id makes construction fail.
     */
    class Binding(root: View) {
        val container: LinearLayout = root.findViewById(R.id.container)
        val paragraph: ParagraphView = root.findViewById(R.id.paragraph)
        val subButtonTextView: TextView = root.findViewById(R.id.subButtonTextView)
        val continueButton: TextView = root.findViewById(R.id.continueButton)
    }

    /**
     * Every field is optional. Any key that a touch point's JSON entry lacks stays null, and
     * buttons is read from the plain key "buttons".
     */
    private class Offer(
        val buttons: List<SubscriptionRadioButton>? = null,
        @SerializedName("free_trial_toggle") val freeTrialToggle: SubscriptionFreeTrialToggle? = null,
        @SerializedName("secondary_package_id") val secondaryPackageId: String? = null,
        @SerializedName("check_box_color") val checkBoxColor: String? = null,
        @SerializedName("close_button") val closeButton: SubscriptionCloseButton? = null,
    )

    var binding: Binding? = null
    /** One-based index of the picked plan's button. */
    var selectedIndex = 0
    var freeTrialToggle: SubscriptionFreeTrialToggle? = null
    var secondaryPackageId: String? = null
    /**
     * Maps each plan's packageId to its view. A null packageId is a valid key, and when two plans
     * share a packageId only the later view is kept.
     */
    val packageViews = HashMap<String?, View>()
    var selectedButton: SubscriptionRadioButton? = null
    private var analyticsArgs = Bundle()

    /**
     * Resolved on first use with this fragment as owner; radioButtonViewModel casts the provided
     * value to RadioButtonViewModel.
     */
    private val radioButtonViewModelLazy =
        lazy(SubscriptionRadioButtonFragmentRadioButtonViewModelProvider(this, null, { this }, null, null))
    fun radioButtonViewModel() = radioButtonViewModelLazy.value as RadioButtonViewModel

    private val remoteSettings: RemoteSettings by inject()
    private val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()

    private val params get() = screenParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the params are in place before onViewCreated looks up the touch
        // point. A missing or differently typed value leaves them null, and the lookup then finds
        // no touch point entry.
        screenParams = arguments?.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams
    }

    private fun offer(touchPoint: String?): Offer? {
        // The setting is read as raw JSON, with DEFAULT_FILE passed as its fallback. A null result
        // means no offer and therefore a screen with no plans.
        val element = remoteSettings.getSetting(KEY, JsonElement::class.java, DEFAULT_FILE) ?: return null
        val offers = gson.fromJson<Map<String, Offer>>(element, object : com.google.gson.reflect.TypeToken<Map<String, Offer>>() {}.type)
        // For example, a touch point "home" with no "home" entry but a "default" entry shows the
        // default offer. With neither entry, the result is null.
        return offers[touchPoint] ?: offers["default"]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = Binding(view).also { binding = it }
        val offer = offer(params?.subscriptionAnalyticsParam?.touchPoint)
        // A missing offer or close_button gets SubscriptionCloseButton.createDefault(), so the
        // view model is always handed a close button.
        commonViewModel.setCloseButton(offer?.closeButton ?: SubscriptionCloseButton.createDefault())
        freeTrialToggle = offer?.freeTrialToggle
        secondaryPackageId = offer?.secondaryPackageId
        // Each emission of the sub-button text makes that view visible and rebinds its text
        // config.
        radioButtonViewModel().subButtonText.observe(viewLifecycleOwner) {
            binding.subButtonTextView.visibility = View.VISIBLE
            TextConfigBinder.applyTextConfig(binding.subButtonTextView, it)
        }
        // Anything but an explicit enabled = true, including a missing toggle, counts as free
        // trial disabled.
        freeTrialDisabled = freeTrialToggle?.enabled != true
        // The offer must be stored before setupButtons runs, because setupButtons reads this
        // field.
        this.offer = offer
        setupButtons()
        // Loading ends once the buttons are built, even when there are none.
        commonViewModel.setLoading(false)
    }

    private var offer: Offer? = null

    /** The offer's plans, the first picked one (else the first) picked; continue buys the picked plan. */
    override fun setupButtons() {
        val offer = offer
        // Returns without building anything when no view exists.
        val binding = binding ?: return
        val view = binding.container
        // The list is empty when the offer or its buttons are null. In that case no plan is
        // picked, and continue does nothing while selectedButton is null.
        val buttons = offer?.buttons.orEmpty()
        buttons.forEach { button ->
            val buttonView = RadioButtonView(view.context).apply {
                titleView.text = button.title.title.text
                priceView.text = button.rightText.title.text
                tag = button.packageId
                // A tap picks this plan with the offer's checkbox colour, or an empty string when
                // none is set.
                setOnClickListener { pick(this, button, offer?.checkBoxColor.orEmpty()) }
            }
            binding.container.addView(buttonView)
            packageViews[button.packageId] = buttonView
        }
        (buttons.firstOrNull { it.selected } ?: buttons.firstOrNull())?.let { first ->
            pick(packageViews[first.packageId] as RadioButtonView, first, offer?.checkBoxColor.orEmpty())
            // Only the initially picked plan gets its sub-button text set up here. The free-trial
            // flag is true only when the toggle is explicitly enabled.
            viewLifecycleOwner.lifecycleScope.launch {
                initSubButtonText(first, freeTrialToggle?.enabled == true, binding.subButtonTextView)
            }
        }
        // Continue reads selectedButton at tap time, puts its packageId on the continue view's
        // tag, then calls onPlanSelected with the plan's replacementMode and that view.
        binding.continueButton.setOnClickListener {
            val button = selectedButton ?: return@setOnClickListener
            binding.continueButton.tag = button.packageId
            onPlanSelected(button.replacementMode, binding.continueButton)
        }
    }

    private fun pick(view: RadioButtonView, button: SubscriptionRadioButton, checkBoxColor: String) {
        // Launched in the view's scope, so a pick still running when the view is destroyed is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch { handleRadioButtonClick(view, requireActivity(), button, checkBoxColor) }
    }

    /** Shows the picked plan's paragraph and its continue text. */
    fun bindRadioButton(button: SubscriptionRadioButton, binding: Binding) {
        // The paragraph is bound from the plan's title with null as its second argument, and
        // continue shows the plan's buy text.
        binding.paragraph.bind(button.title, null)
        binding.continueButton.text = button.buyButtonText.title.text
    }

    fun putAnalyticsArgs(args: Bundle) {
        analyticsArgs = args
    }

    /** Tracks the pick of [button] with [args]. */
    fun sendAnalytics(activity: FragmentActivity, button: SubscriptionRadioButton, args: Bundle) {
        // Missing params give an empty source and sourceSid, and the origin is the activity's
        // simple class name. Each args entry is sent as its toString, so a null value is sent as
        // the text "null".
        val source = params?.subscriptionAnalyticsParam
        analyticsViewModel.trackButtonClick(
            AnalyticCoreParams(source = source?.source.orEmpty(), sourceSid = source?.sourceSid.orEmpty(), origin = activity.javaClass.simpleName),
            button.packageId,
            args.keySet().associateWith { args.get(it).toString() },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The stored views belong to the destroyed view, so the map is emptied and a recreated
        // view starts with none.
        packageViews.clear()
    }

    private companion object {
        /**
         * KEY names the remote setting that offer reads; DEFAULT_FILE is the fallback passed with
         * it.
         */
        const val KEY = "offer_radio_button_data_sf"
        const val DEFAULT_FILE = "offer_radio_button_data_default.json"
        /** The plans' texts are char sequences. */
        val gson = GsonBuilder().registerTypeAdapter(CharSequence::class.java, JsonDeserializer { json, _, _ -> json.asString }).create()
    }
}
