// Stand-in for the Braze UI's in-app message user interface (Braze UI, not rebuilt here): a call from the message's
// script runs its block on the user that the SDK hands back.
package com.braze.ui.inappmessage.jsinterface

import com.braze.BrazeUser

class InAppMessageUserJavascriptInterface {
    companion object {
        @JvmStatic
        fun a(block: (BrazeUser) -> Unit, user: BrazeUser) = block(user)
    }
}
