package garteto.onboarding

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope

/** The onboarding tooltips of My Files. */
interface TooltipManager {
    /**
     * lifecycleScope ties the tooltip's work to the caller's lifecycle.
     */
    fun showSaveIconTooltip(anchor: AppCompatImageView, source: String, lifecycleScope: LifecycleCoroutineScope)
}
