/*
 * Lets the user pick a country code from a string-array resource, with a search field that filters
 * the list. The code saved earlier is read from private shared preferences and marks the matching
 * entry as selected, ignoring case. One CountryCodeAdapter serves both countryList and resultList,
 * so a search changes what both show. Typed text is copied into the search bar and run through a
 * CountryCodeFilter. Selections and editor actions go to helper objects built with the binding.
 */
package com.renlenex.analytics.debug.components.experiments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ironsource.sdk.mediation.R
import com.renlenex.analytics.debug.components.experiments.CountryCodeAdapter.CountryCode
import garteto.callbacks.CountrySelectionCallback
import garteto.databinding.CountryCodeSelectionBinding
import garteto.listeners.EditorActionListener

class CountryCodeSelectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val binding = CountryCodeSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.country_code)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        val countryCodes = resources.getStringArray(R.array.country_code)
        val sharedPrefs = getSharedPreferences("com.renlenex.analytics.debug_screen_prefs", Context.MODE_PRIVATE)

        binding.countryList.layoutManager = LinearLayoutManager(this)
        binding.resultList.layoutManager = LinearLayoutManager(this)
        val adapter = CountryCodeAdapter(
            onCountrySelected = CountrySelectionCallback(3, binding, this)
        )
        // A missing or blank saved value becomes null, so no entry is marked selected.
        val savedCountryCode =
            sharedPrefs.getString("key_country_code", null)?.takeIf { it.isNotBlank() }
        // For example, a saved "de" marks the entry "DE" as selected.
        adapter.countryCodes = countryCodes.map { code ->
            CountryCode(code, code.equals(savedCountryCode, true))
        }
        // countryCodes is set before the first submit, because the filter later reads it as the
        // unfiltered list.
        adapter.submitList(adapter.countryCodes)
        binding.countryList.adapter = adapter
        // Both lists share one adapter, so they always show the same filtered rows.
        binding.resultList.adapter = adapter

        binding.search.editText.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        binding.searchBar.setText(s)
                        // Each keystroke builds a new filter. Filtering runs asynchronously and
                        // its result replaces the adapter's current list.
                        CountryCodeFilter(adapter).filter(s)
                    }

                    // Only onTextChanged reacts to input; the other two callbacks do nothing.
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }
                }
            )
            setOnEditorActionListener(EditorActionListener(binding, 1))
        }
    }

    /**
     * The up arrow closes the screen; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
