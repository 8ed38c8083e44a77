/*
 * Builds its views in code: an input above a button in a vertical layout. StepsViewModel holds a
 * RegisterStepsState. validateInput stores the typed text and an error flag, and a NextClicked
 * event moves on one step only when that flag is false. So validateInput has to run before
 * NextClicked, or the step moves on the flag from an earlier check. onNoNetworkDismissed clears
 * the flag without moving.
 */
package com.renlenex.auth.impl.signup.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.renlenex.auth.impl.signup.entity.enums.RegisterStepType
import com.renlenex.auth.impl.signup.presentation.steps.mvi.RegisterStepsState
import com.renlenex.auth.impl.signup.presentation.steps.view.ImeEditText
import garteto.dispatch.CallbackAdapter
import garteto.registersteps.DialogHost
import garteto.signupevents.RegisterStepsEvent
import garteto.signupsteps.StepLoader
import kotlinx.coroutines.flow.MutableStateFlow

/** The sign-up's steps: the keyboard's action (CallbackAdapter kind 3) checks the input and goes to the next step. */
class RegisterStepsFragment : Fragment() {
    class Binding(val input: ImeEditText, val nextButton: Button) {
        /**
         * This is the same button as nextButton, under a second name.
         */
        val continueButton: Button get() = nextButton
    }

    class StepsViewModel : ViewModel(), DialogHost {
        /**
         * The state starts with no steps, so currentStep is null until steps are set.
         */
        override val stateFlow = MutableStateFlow(RegisterStepsState())

        fun onEvent(event: RegisterStepsEvent) {
            val state = stateFlow.value
            // The index has no upper bound. Past the last step currentStep is null, and
            // validateInput then checks the input as a non-email step. Moving on also clears the
            // stored input.
            if (event == RegisterStepsEvent.NextClicked && !state.error) stateFlow.value = state.copy(index = state.index + 1, input = "")
        }
    }

    private val model: StepsViewModel by viewModels()
    private var views: Binding? = null

    /**
     * The JvmName keeps this getter from clashing with the getBinding() below on the JVM. Both
     * throw IllegalStateException before onCreateView has run.
     */
    @get:JvmName("requireBinding")
    val binding: Binding get() = checkNotNull(views)

    fun getViewModel(): ViewModel = model

    fun getBinding(): Binding = binding

    /** A step other than the email one goes on once something is typed. */
    fun canProceed(): Boolean = !getBinding().input.text.isNullOrBlank()

    fun hideKeyboard() {
        val input = getBinding().input
        (input.context.getSystemService(InputMethodManager::class.java))?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    fun sendEvent(event: RegisterStepsEvent) = model.onEvent(event)

    /** The no-network screen was closed without a retry: the step stays, its error cleared for another try. */
    fun onNoNetworkDismissed() {
        model.stateFlow.value = model.stateFlow.value.copy(error = false)
    }

    fun validateInput() {
        val state = model.stateFlow.value
        val text = getBinding().input.text?.toString().orEmpty()
        val valid = if (state.currentStep?.type == RegisterStepType.EMAIL) android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches() else text.isNotBlank()
        model.stateFlow.value = state.copy(input = text, error = !valid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val views = Binding(ImeEditText(context), Button(context))
        views.input.keyboardListener = CallbackAdapter(StepLoader(), this)
        this.views = views
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(views.input)
            addView(views.nextButton)
        }
    }
}
