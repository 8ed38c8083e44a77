package garteto.livedata

import androidx.lifecycle.MutableLiveData

/** Live data that a tool's view model sets during an editing session (button states, recovered history, mode switches). */
open class SessionLiveData<T> : MutableLiveData<T>()
