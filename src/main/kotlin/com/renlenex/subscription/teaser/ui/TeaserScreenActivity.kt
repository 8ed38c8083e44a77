package com.renlenex.subscription.teaser.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** The host of the campaign teaser; its intent carries the teaser's params ("teaser_screen_extra_params_key"). */
class TeaserScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container's id never changes, so after recreation the restored fragment is put back
        // into this container.
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(container)
        // Only on first creation; a recreated activity gets its fragment back from saved state, so
        // replacing then would add a second one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(container.id, TeaserScreenFragment()).commitNow()
    }
}
