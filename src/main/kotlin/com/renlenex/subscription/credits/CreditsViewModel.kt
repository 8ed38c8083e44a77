package com.renlenex.subscription.credits

import androidx.lifecycle.ViewModel
import com.renlenex.user.model.User
import garteto.credits.StandInCreditsService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's credit balance, from the credits service. */
class CreditsViewModel(private val creditsService: StandInCreditsService) : ViewModel() {
    /**
     * Stays 0 until updateUser is first called.
     */
    private val _credits = MutableStateFlow(0)
    val credits: StateFlow<Int> = _credits

    /** Reads the balance again for [user]. */
    fun updateUser(@Suppress("UNUSED_PARAMETER") user: User) {
        // The user is not read. Every call reads the service's current balance.
        _credits.value = creditsService.balance()
    }
}
