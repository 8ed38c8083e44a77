package com.renlenex.payment.impl.subscription.onboarding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SimpleButton
import com.renlenex.subscription.TextConfig
import garteto.network.NetworkUtils
import garteto.subscription.SubscriptionAlertData
import garteto.subscriptiondomain.AlertScreenCard
import garteto.subscriptiondomain.SubscriptionAlertRepo
import garteto.subscriptiondomain.TrialAlertScreen
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** Makes a new subscription session id. */
class SidProvider {
    /**
     * A new random UUID string on each call.
     */
    fun newSid(): String = UUID.randomUUID().toString()
}

/** Whether the device is online now. */
class NetworkChecker(private val context: Context) {
    fun isConnected(): Boolean = NetworkUtils.isConnected(context)
}

/** The onboarding screens' state: the alert of a touch point, the onboarding card, and the event that closes the screen. */
class SubscriptionOnBoardingViewModel(
    private val alertRepo: SubscriptionAlertRepo,
    val sidProvider: SidProvider,
    val networkChecker: NetworkChecker,
) : ViewModel() {
    /**
     * One slot of buffer lets tryEmit succeed while a collector is busy. With no collector the
     * event is lost, since nothing is replayed.
     */
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when the screen is done and closes. */
    val activityEvent: SharedFlow<Unit> = events

    /** Set to true once a button's action has run, which closes the screen. */
    val actionPerformed: LiveData<Boolean> = object : MutableLiveData<Boolean>() {
        // postValue ends here too, so both setValue and postValue emit.
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            // Only true emits; false or null just updates the value.
            if (value == true) events.tryEmit(Unit)
        }
    }

    private val alert = MutableLiveData<SubscriptionAlertData?>()
    val alertState: LiveData<SubscriptionAlertData?> = alert

    /** Loads the alert of [touchPoint]: its trial-end or default screen; its button leads on to the onboarding where a card replaces the alert. */
    fun initTouchPoint(touchPoint: String) {
        viewModelScope.launch {
            // The trial-end screen is used when there is one, else the default screen.
            val screen = alertRepo.getTrialAlertScreenForTouchPoint(touchPoint) ?: alertRepo.getSubscriptionAlertScreen(touchPoint)
            val action = if (alertRepo.shouldReplaceSubscriptionAlertScreen(touchPoint)) "onboarding" else "close"
            // Colors are hex strings. The button swaps the text and background colors, and its
            // second text is empty.
            alert.value = SubscriptionAlertData(
                backgroundColor = BACKGROUND,
                paragraph = Paragraph(TextConfig(screen.title, TEXT), TextConfig(screen.description, TEXT)),
                button = SimpleButton(Paragraph(TextConfig(screen.buttonText, BACKGROUND), TextConfig("", BACKGROUND)), backgroundColor = TEXT, action = action),
            )
        }
    }

    /** The congrats screen is being shown, so it is not shown again. */
    fun onCongratsAction() {
        // Runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch { alertRepo.updateCongratsShown() }
    }

    suspend fun onboardingCard(touchPoint: String): AlertScreenCard? = alertRepo.getOnboardingCards(touchPoint)

    fun thankYouScreen(touchPoint: String): TrialAlertScreen = alertRepo.getThankYouAlertScreen(touchPoint)

    private companion object {
        const val BACKGROUND = "#FFFFFF"
        const val TEXT = "#1A1A1A"
    }
}
