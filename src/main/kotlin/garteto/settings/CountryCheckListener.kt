package garteto.settings

import android.widget.CompoundButton
import com.renlenex.analytics.debug.components.experiments.CountryCodeAdapter.CountryCode
import com.renlenex.analytics.debug.components.experiments.CountryCodeAdapter.CountryCodeViewHolder

/** Own check listeners that share this name, told apart by [kind]. 0: a country row checked selects its code. */
class CountryCheckListener(
    private val kind: Int,
    private val holder: CountryCodeViewHolder,
    private val countryCode: CountryCode,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only kind 0 acts, and only when the row becomes checked; unchecking, or any other kind,
        // does nothing.
        if (kind == 0 && isChecked) holder.onCountrySelected(countryCode)
    }
}
