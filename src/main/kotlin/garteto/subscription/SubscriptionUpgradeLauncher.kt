package garteto.subscription

/** The upgrade before a premium action, under the name that the files screen's lookup imports. */
typealias SubscriptionUpgradeLauncher = garteto.subscriptionLauncher.SubscriptionUpgradeLauncher
