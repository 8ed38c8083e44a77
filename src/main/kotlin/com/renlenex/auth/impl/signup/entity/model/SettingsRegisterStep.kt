package com.renlenex.auth.impl.signup.entity.model

import com.renlenex.auth.impl.signup.entity.enums.RegisterStepType

/** A step of the sign-up, as the settings give it. */
data class SettingsRegisterStep(val type: RegisterStepType)
