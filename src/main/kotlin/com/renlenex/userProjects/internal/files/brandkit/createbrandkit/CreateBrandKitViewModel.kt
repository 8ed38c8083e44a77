/*
 * Checks a brand-kit name and publishes it through LiveData, and also sends its action events.
 * `nameError` is set on every call, but `created` is set only when the name passes, so a failed
 * attempt leaves the previously created name in place.
 */
package com.renlenex.userProjects.internal.files.brandkit.createbrandkit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Creates a brand kit: a blank name is refused, else the kit's name is [created]. */
class CreateBrandKitViewModel : ViewModel() {
    private val mutableCreated = MutableLiveData<String?>()
    val created: LiveData<String?> = mutableCreated
    private val mutableNameError = MutableLiveData(false)
    val nameError: LiveData<Boolean> = mutableNameError

    fun trackAction(action: String) {
        AnalyticUtils.getInstance().track(AnalyticsEvent("brand_kit_create_action", mapOf("action" to action)))
    }

    fun createBrandKit(name: String?) {
        val trimmed = name?.trim()
        // For example, "  " trims to "", which sets the error to true and leaves `created`
        // unchanged. " Kit " sets the error to false and `created` to "Kit". A null name counts as
        // empty.
        mutableNameError.value = trimmed.isNullOrEmpty()
        if (!trimmed.isNullOrEmpty()) mutableCreated.value = trimmed
    }
}
