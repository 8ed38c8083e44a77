package com.renlenex.subscription.transformable

import androidx.lifecycle.ViewModel

/** The shared state of the transformable offer screens; the cycle offer declares it and keeps nothing in it. */
class TransformableViewModel : ViewModel()
