/*
 * Lets a Kotlin lambda serve as a Play services OnSuccessListener, receiving each result.
 */
package com.wrapper

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerWrapper<T>(
    private val function: (T) -> Unit
) : OnSuccessListener<T> {

    override fun onSuccess(result: T) {
        function(result)
    }
}
