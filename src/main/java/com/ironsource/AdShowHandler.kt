/*
 * Lets callers check whether an mj can be shown, then show it on an Activity.
 */
package com.ironsource

import android.app.Activity

internal interface AdShowHandler {
    fun canShow(adInstance: mj): Boolean

    fun show(activity: Activity, adInstance: mj)
}
