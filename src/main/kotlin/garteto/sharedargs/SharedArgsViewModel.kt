package garteto.sharedargs

import androidx.lifecycle.ViewModel

/** Arguments that one screen of an activity leaves for the next one to take once. */
class SharedArgsViewModel : ViewModel() {
    data class Args(val key: String, val value: String?)

    /**
     * Nothing here clears it; taking the args once means setting this back to null.
     */
    var pendingArgs: Args? = null
}
