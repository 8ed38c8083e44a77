package garteto.livedata

import androidx.lifecycle.MutableLiveData
import garteto.event.Event

/** Values that observers take once, each wrapped in an [Event]. */
class EventLiveData : MutableLiveData<Event<Any?>>()
