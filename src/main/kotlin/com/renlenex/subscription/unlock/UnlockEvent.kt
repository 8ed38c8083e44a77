package com.renlenex.subscription.unlock

/** What an unlock offer's options tell their section. */
sealed class UnlockEvent {
    /** The option whose view id is [optionId] was picked. */
    data class OptionSelected(val optionId: Int) : UnlockEvent()
}
