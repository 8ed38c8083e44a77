package garteto.di

import org.koin.core.component.KoinComponent

/** A part of the app that takes what it needs from Koin. */
interface DiComponent : KoinComponent
