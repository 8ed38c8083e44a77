package com.renlenex.studio.renlenex.profile.fragment

import android.content.Intent
import androidx.fragment.app.Fragment

/** The edit-profile page that ProfileSettingsActivity hosts; the host hands it activity results and back presses. */
class EditProfileFragment : Fragment() {
    /** Set by the host once the user has confirmed a removal. */
    @JvmField var removeConfirmed = false

    /**
     * Passes the host's result to every child fragment, so the child that started the request can
     * answer it.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /** Back leaves the page, and with it the screen that hosts it. */
    fun handleBackPressed() {
        activity?.finish()
    }
}
