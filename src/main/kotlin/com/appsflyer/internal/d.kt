package com.appsflyer.internal

import com.google.android.gms.tasks.OnSuccessListener

/** Case 5: runs [target] once the task succeeds (an own listener that the obfuscator parked here). */
class d(private val target: Runnable, private val type: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = target.run()
}
