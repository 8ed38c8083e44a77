package garteto.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether a screen shows its loading mark. */
class LoadingState {
    private val visible = MutableLiveData(false)
    val isVisible: LiveData<Boolean> = visible

    fun show() {
        // postValue works from any thread; quick posts keep only the last.
        visible.postValue(true)
    }

    fun hide() {
        visible.postValue(false)
    }
}
