package com.socialin.android.photo.effectsnew.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import garteto.effectmodel.EffectItem
import garteto.effects.EffectsAdapter
import org.json.JSONArray

/** The photo editor's effect strip: the shipped effects as tiles, selected by key (argument `selected_key`). */
class EffectThumbsFragment : Fragment() {
    fun interface SelectionCallback {
        fun onEffectSelected(key: String, fromUser: Boolean, apply: Boolean)
    }

    /** What the strip's tiles report to. */
    inner class Callback {
        val fragment: EffectThumbsFragment get() = this@EffectThumbsFragment
    }

    val adapter = EffectsAdapter()
    var selectionCallback: SelectionCallback? = null
    val selectedKey: String? get() = adapter.selectedKey

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val json = requireContext().assets.open("effects.json").bufferedReader().use { JSONArray(it.readText()) }
        val effects = (0 until json.length()).map { json.getJSONObject(it) }
        adapter.items = effects.map { EffectItem(it.getString("key"), it.optString("title").ifEmpty { null }) }
        adapter.onboardingKey = effects.firstOrNull { it.optBoolean("onboarding") }?.getString("key")
        adapter.showOnboarding = true
        adapter.listener = Callback()
        adapter.selectKey(arguments?.getString("selected_key"))
        selectionCallback = activity as? SelectionCallback
        return RecyclerView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@EffectThumbsFragment.adapter
        }
    }

    fun onItemSelected(item: EffectItem) {
        adapter.selectKey(item.key)
    }
}
