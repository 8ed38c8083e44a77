package com.renlenex.subscription.transformable

import com.renlenex.subscription.RadioButtonViewModel

/** The radio-button offer's view model under the name its fragment's scope resolves it by. */
typealias SubscriptionRadioButtonViewModel = RadioButtonViewModel
