/*
 * Hands a callback-manager result to loginManager together with the stored listener, which may be
 * null.
 */
package com.facebook.login

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl
import com.facebook.FacebookCallback

class LoginResultWithListener(@JvmField val loginManager: LoginManager, @JvmField val listener: FacebookCallback<LoginResult>?) : CallbackManagerImpl.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean {
        loginManager.onActivityResult(resultCode, data, listener)
        // True is returned whatever loginManager does with the result.
        return true
    }
}
