package garteto.subscription

/** Whether the user may use paid content; the AI music view model holds it for its screens. */
class SubscriptionCheckUseCase
