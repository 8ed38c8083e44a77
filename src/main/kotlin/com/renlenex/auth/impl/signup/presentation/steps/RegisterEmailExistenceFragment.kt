package com.renlenex.auth.impl.signup.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.internal.l
import com.renlenex.auth.impl.signup.presentation.steps.view.ImeEditText
import garteto.signupstore.SignUpStore

/** The sign-up's email step: back on its input first hides the keyboard, then leaves the step (merged callback l). */
class RegisterEmailExistenceFragment : Fragment() {
    class Binding(val emailInput: ImeEditText)

    private var views: Binding? = null
    /**
     * Lives as long as the fragment, not its view.
     */
    private val signUpStore = SignUpStore()

    /**
     * Throws IllegalStateException before onCreateView has run.
     */
    fun binding(): Binding = checkNotNull(views)

    fun store(): SignUpStore = signUpStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val input = ImeEditText(inflater.context)
        // Set before the view is returned, so back is caught from the first key press.
        input.onImeBackListener = l(this, 8)
        views = Binding(input)
        return input
    }
}
