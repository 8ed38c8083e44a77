package garteto.di

/** The app's Koin component, under the name that the warm-up screens give it. */
typealias KoinContextComponent = AppKoinComponent
