package com.renlenex.auth.impl.privacy.presenter.permision.mvi

/** The user's answer to a data permission. */
enum class PermissionConsent { ALLOW, DENY }
