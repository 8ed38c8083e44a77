package com.renlenex.studio.editor.tool.aienhance

import androidx.fragment.app.Fragment
import garteto.subscription.GetSubscriptionStateUseCase

/** AI enhance: saving the enhanced picture is for subscribers; others are sent to the subscription screen. */
class AIEnhanceFragment : Fragment() {
    var subscriptionState = GetSubscriptionStateUseCase()
    var onSave: (AiEnhanceActionState) -> Unit = {}
    var onOpenSubscription: (AiEnhanceActionState) -> Unit = {}

    suspend fun openSubscriptionOrSave(state: AiEnhanceActionState) {
        // The state is read on every call, so a subscription taken meanwhile counts on the next
        // one.
        if (subscriptionState.isSubscribed()) onSave(state) else onOpenSubscription(state)
    }
}
