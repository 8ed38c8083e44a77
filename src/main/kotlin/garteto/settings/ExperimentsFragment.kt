package garteto.settings

import android.widget.Toast
import com.renlenex.analytics.debug.components.experiments.BaseFragment
import org.koin.android.ext.android.inject

/** The debug screen's experiments: each experiment of the settings with its variant. */
class ExperimentsFragment : BaseFragment() {
    private val settingsService: SettingsService by inject()

    /**
     * Settings without an experiments list show an empty screen.
     */
    override fun getOptions(): List<Option> = settingsService.provideExperiments()

    override fun onItemClicked(option: Option) {
        // A null variant shows as "null" in the toast.
        Toast.makeText(requireContext(), "${option.title}: ${option.value}", Toast.LENGTH_SHORT).show()
    }
}
