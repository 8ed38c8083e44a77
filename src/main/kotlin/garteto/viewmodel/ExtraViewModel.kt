package garteto.viewmodel

import androidx.lifecycle.ViewModel

/** The extra state of an offer screen; the cycle offer declares it and keeps nothing in it. */
class ExtraViewModel : ViewModel()
