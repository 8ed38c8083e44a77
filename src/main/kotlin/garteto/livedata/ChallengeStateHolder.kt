package garteto.livedata

import androidx.lifecycle.MutableLiveData

/** A live value that screens observe for one-off events (an error, a close). */
class ChallengeStateHolder<T> : MutableLiveData<T>()
