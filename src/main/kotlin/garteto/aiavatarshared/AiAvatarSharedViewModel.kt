package garteto.aiavatarshared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.aiavatar.AiAvatarAction

/** The AI avatar flow shared by its screens: the last action that one of them asked for, which the host acts on. */
class AiAvatarSharedViewModel : ViewModel() {
    val actions = MutableLiveData<AiAvatarAction>()

    fun processAction(action: AiAvatarAction) {
        // setValue must run on the main thread, and observers see only the latest action.
        actions.value = action
    }
}
