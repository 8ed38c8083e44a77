/*
 * Builds the house-ad screen in code: a toggle button above a text panel, stacked vertically.
 * HouseAdViewHolder wraps the panel and the toggle, and the panel starts collapsed. The toggle's
 * clicks go to a ViewClickDispatcher that is given the holder and this activity.
 */
package com.renlenex.ads

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.studio.R
import garteto.clicks.ViewClickDispatcher
import garteto.housead.HouseAdPanel
import garteto.housead.HouseAdViewHolder

/** The app's own full-screen ad: its details panel opens and closes with the toggle button. */
class FullscreenHouseAdActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var holder: HouseAdViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val details = TextView(this).apply { setText(R.string.house_ad_title) }
        val toggle = ImageButton(this).apply { setBackgroundResource(R.drawable.house_ad_toggle_collapsed) }
        holder = HouseAdViewHolder(HouseAdPanel(details), toggle)
        // Starts collapsed, which matches the collapsed drawable set on the toggle above.
        holder.panel.state.setExpanded(false)
        toggle.setOnClickListener(ViewClickDispatcher(18, holder, this))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toggle)
            addView(details)
        })
    }
}
