/*
 * Base class for settings pages that show a list of options; subclasses supply the options and the
 * click handling. onViewCreated is final, so every subclass gets the same setup: it binds the list
 * layout, sets a vertical LinearLayoutManager and hands getOptions() to an OptionAdapter that
 * reports clicks to onItemClicked.
 */
package com.renlenex.analytics.debug.components.experiments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import garteto.databinding.ListFragmentBinding
import garteto.settings.Option
import garteto.settings.OptionAdapter

abstract class BaseFragment : Fragment(R.layout.list_fragment) {
    abstract fun getOptions(): List<Option>
    abstract fun onItemClicked(option: Option)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ListFragmentBinding.bind(view)
        binding.list.layoutManager = LinearLayoutManager(view.context)

        val adapter = OptionAdapter(::onItemClicked)
        // getOptions is read once each time the view is created.
        adapter.submitList(getOptions())
        binding.list.adapter = adapter
    }
}
