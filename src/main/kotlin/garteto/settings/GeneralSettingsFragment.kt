/*
 * Builds two debug options: the stored country-code override and the fake-subscription entry. A
 * tap opens either the fake-subscription dialog or the country-code picker.
 */
package garteto.settings

import android.content.Context
import android.content.Intent
import com.renlenex.analytics.debug.components.experiments.BaseFragment
import com.renlenex.analytics.debug.components.experiments.CountryCodeSelectionActivity
import com.renlenex.studio.R
import com.renlenex.subscription.fakesubs.FakeSubscriptionFragment

/** The debug screen's general settings: the country-code override and the fake-subscription switch. */
class GeneralSettingsFragment : BaseFragment() {
    override fun getOptions(): List<Option> {
        // Reads the debug screen's own preferences file; when no code is stored, the option's
        // value is null.
        val prefs = requireContext().getSharedPreferences("com.renlenex.analytics.debug_screen_prefs", Context.MODE_PRIVATE)
        return listOf(Option(getString(R.string.country_code), prefs.getString("key_country_code", null)), Option(getString(R.string.fake_subscription), null))
    }

    override fun onItemClicked(option: Option) {
        // Options are told apart by their title, and any option other than fake subscription opens
        // the country-code picker.
        if (option.title == getString(R.string.fake_subscription)) return FakeSubscriptionFragment().show(childFragmentManager, "fake_subscription")
        startActivity(Intent(requireContext(), CountryCodeSelectionActivity::class.java))
    }
}
