package garteto.di

/** A screen that takes its dependencies from the app's Koin. */
interface ContextKoinComponent : AppKoinComponent
