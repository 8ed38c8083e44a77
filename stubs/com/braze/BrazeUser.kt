// Stand-in for the Braze SDK's current user (a messaging service, not rebuilt here): the custom attributes set on it.
package com.braze

class BrazeUser {
    val customAttributes = LinkedHashMap<String, Any?>()

    /**
     * Always true here; Braze returns false for a key it rejects.
     */
    fun setCustomUserAttribute(key: String, value: Any?): Boolean {
        customAttributes[key] = value
        return true
    }
}
