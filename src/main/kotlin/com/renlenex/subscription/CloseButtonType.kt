package com.renlenex.subscription

/** A skip button shown as the usual close button, or as text. */
enum class CloseButtonType { DEFAULT, TEXT }
