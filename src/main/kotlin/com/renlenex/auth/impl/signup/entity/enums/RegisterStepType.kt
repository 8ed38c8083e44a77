package com.renlenex.auth.impl.signup.entity.enums

/** The kinds of the sign-up's steps. */
enum class RegisterStepType { EMAIL, PASSWORD, USERNAME }
