/*
 * Hands a callback-manager result to loginManager with a null callback in place of a listener.
 */
package com.facebook.login

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

class LoginResultWithoutListener(@JvmField val loginManager: LoginManager) : CallbackManagerImpl.Callback {

    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean{
        loginManager.onActivityResult(resultCode, data, null)
        // True is returned in every case.
        return true
    }
}
