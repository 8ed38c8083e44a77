package com.renlenex.base

import androidx.lifecycle.ViewModel
import garteto.di.AppKoinComponent

/** The app's base view model; it takes its dependencies from the app's Koin. */
open class BaseViewModel : ViewModel(), AppKoinComponent
