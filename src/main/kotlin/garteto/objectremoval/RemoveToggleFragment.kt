package garteto.objectremoval

import android.content.SharedPreferences
import android.widget.CompoundButton
import androidx.fragment.app.Fragment

/** The object-removal onboarding settings: shown at most [maxShowCount] times, when enabled. */
class Onboarding(private val enabled: Boolean?, private val maxCount: Int?, private val text: String?) {
    /**
     * Each getter passes on null when the settings leave that value out, so callers must handle
     * the unset case.
     */
    fun isEnabled() = enabled
    fun maxShowCount() = maxCount
    fun title() = text
}

class RemovalSettings(private val onboarding: Onboarding?) {
    fun onboarding() = onboarding
}

/** The removal settings in force, null until loaded. */
class RemovalSettingsHolder(var value: RemovalSettings? = null) {
    fun current() = value
}

/** Values kept across sessions. */
class RemovalPreferences(private val prefs: SharedPreferences) {
    /**
     * Gives back the stored Int, or default when key has never been written.
     */
    fun read(key: String, default: Int): Any = prefs.getInt(key, default)
    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    fun write(value: Int, key: String) = prefs.edit().putInt(key, value).apply()
}

class RemovalViewModel(val preferences: RemovalPreferences, private val settings: RemovalSettingsHolder) {
    var isOnboardingShown = false
    var isRemoveEnabled = false
        /**
         * Only setRemoveEnabled can change it.
         */
        private set

    fun removalSettings() = settings

    fun setRemoveEnabled(enabled: Boolean, fromUser: Boolean) {
        isRemoveEnabled = enabled
    }
}

/** The removal tool's presenter: what runs once the remove toggle is on and any onboarding is past. */
class RemovePresenter(private val model: RemovalViewModel) {
    var onProceed: (() -> Unit)? = null

    fun viewModel() = model
}

/** The object-removal tool's remove toggle on [fragment]; its state is kept in the tool's preferences. */
class RemoveToggleFragment(val fragment: Fragment, val presenter: RemovePresenter, val sourceSid: String) {
    var toggle: CompoundButton? = null
    var onToggleChanged: ((Boolean) -> Unit)? = null

    fun viewModel() = presenter.viewModel()

    /**
     * The toggle is stored as an Int: checked is 1 and unchecked is 0, so read(key, 0) gives 1
     * after a checked save.
     */
    fun saveState(checked: Boolean, key: String) =
        presenter.viewModel().preferences.let { it.write(if (checked) 1 else 0, key) }
}
