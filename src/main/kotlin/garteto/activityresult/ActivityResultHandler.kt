/*
 * Hears the result of an activity started for one, with its codes.
 */
package garteto.activityresult

import android.content.Intent

fun interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
