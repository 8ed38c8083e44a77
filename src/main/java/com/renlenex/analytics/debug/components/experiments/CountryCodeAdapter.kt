/*
 * Backs a RecyclerView of country codes shown as radio buttons, each checked when its entry is
 * marked selected. countryCodes holds the full list, while the ListAdapter's current list holds
 * what is on screen. CountryCodeFilter searches countryCodes and passes the subset back through
 * submitList. diffCallback treats two rows as the same item when their code matches, and as
 * changed only when their selection differs.
 */
package com.renlenex.analytics.debug.components.experiments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import garteto.callbacks.CountrySelectionCallback
import garteto.databinding.CountryCodeItemBinding
import garteto.settings.CountryCheckListener

class CountryCodeAdapter(
    val onCountrySelected: CountrySelectionCallback,
) : ListAdapter<CountryCodeAdapter.CountryCode, CountryCodeAdapter.CountryCodeViewHolder>(diffCallback),
    Filterable {

    /**
     * This is the full source list the filter searches, so it must be set before any filtering;
     * while it is empty, every search shows nothing.
     */
    var countryCodes: List<CountryCode> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        val binding = CountryCodeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CountryCodeViewHolder(binding, onCountrySelected)
    }

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val countryCode = getItem(position)
        holder.binding.radioButton.apply {
            text = countryCode.code
            // The listener is removed before isChecked is set, so a recycled row's old listener
            // cannot fire for its previous item. A fresh listener for this item is attached
            // afterwards.
            setOnCheckedChangeListener(null)
            isChecked = countryCode.isSelected
            setOnCheckedChangeListener(CountryCheckListener(0, holder, countryCode))
        }
    }

    /**
     * Each call returns a new filter bound to this adapter.
     */
    override fun getFilter(): Filter = CountryCodeFilter(this)

    data class CountryCode(val code: String, val isSelected: Boolean)

    /**
     * The holder carries the selection callback so the row's checked-change listener can reach it.
     */
    class CountryCodeViewHolder(
        val binding: CountryCodeItemBinding,
        val onCountrySelected: CountrySelectionCallback,
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CountryCode>() {
            override fun areItemsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean =
                oldItem.code == newItem.code

            // Only isSelected is compared, because areItemsTheSame has already matched the code.
            override fun areContentsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean =
                oldItem.isSelected == newItem.isSelected
        }
    }
}
