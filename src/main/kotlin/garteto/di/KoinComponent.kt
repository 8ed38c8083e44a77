package garteto.di

/** Koin's component, as the app's files name it. */
typealias KoinComponent = org.koin.core.component.KoinComponent
