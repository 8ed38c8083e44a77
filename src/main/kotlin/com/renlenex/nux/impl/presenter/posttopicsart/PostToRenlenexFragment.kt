package com.renlenex.nux.impl.presenter.posttopicsart

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import garteto.posting.actions.PostRequest

/** The onboarding's "post" step: the post asked for goes to its [requests]. */
class PostToRenlenexFragment : Fragment() {
    val requests = MutableLiveData<PostRequest>()

    fun dispatch(request: PostRequest) {
        // Must be called on the main thread. Observers see only the latest request.
        requests.value = request
    }
}
