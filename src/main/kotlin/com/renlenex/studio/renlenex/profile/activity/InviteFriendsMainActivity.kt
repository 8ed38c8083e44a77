package com.renlenex.studio.renlenex.profile.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.studio.R

/** Invite friends: the invite goes out through the app that the user picks, then the screen closes. */
class InviteFriendsMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val invite = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_text))
        startActivity(Intent.createChooser(invite, getString(R.string.invite_friends)))
        // Finished as soon as the chooser opens, so the user returns to the screen before this
        // one, not to an empty screen.
        finish()
    }
}
