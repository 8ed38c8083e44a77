/*
 * Shows one text line, chosen once at creation, saying whether a Facebook token is active.
 */
package com.renlenex.studio.social.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.renlenex.studio.R

/** The user's social connections: whether the app holds a live Facebook sign-in. */
class SocialConnectionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK check comes first so that the token is only read once the SDK is initialised.
        val connected = FacebookSdk.isInitialized() && AccessToken.isCurrentAccessTokenActive()
        setContentView(TextView(this).apply {
            text = getString(if (connected) R.string.social_connections_facebook_on else R.string.social_connections_facebook_off)
        })
    }
}
