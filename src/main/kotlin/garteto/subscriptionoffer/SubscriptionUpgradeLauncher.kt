package garteto.subscriptionoffer

/** The offer screen's launcher, under the name that the storage screens import. */
typealias SubscriptionUpgradeLauncher = garteto.subscriptionLauncher.SubscriptionUpgradeLauncher
