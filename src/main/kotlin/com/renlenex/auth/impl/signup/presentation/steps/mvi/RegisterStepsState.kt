package com.renlenex.auth.impl.signup.presentation.steps.mvi

import com.renlenex.auth.impl.signup.entity.model.SettingsRegisterStep

/** The sign-up's steps: the step shown and the input typed in it. */
data class RegisterStepsState(val steps: List<SettingsRegisterStep> = emptyList(), val index: Int = 0, val input: String = "", val error: Boolean = false) {
    /**
     * Null when steps is empty or index is past the end, never an exception.
     */
    val currentStep: SettingsRegisterStep? get() = steps.getOrNull(index)
}
