/*
 * Reads the shipped effect list from the assets into the strip's adapter and shows it in a
 * horizontal list, with the selection kept in the adapter. onCreateView fills the items and the
 * onboarding key before it selects the argument's key. The host activity becomes the selection
 * callback when it implements SelectionCallback. scrollToItem is static and takes the adapter and
 * list as arguments, so a caller can scroll the strip without holding the fragment.
 */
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
    /** Leaves the effect strip. */
    fun onCancelClick() {
        // Pops the top entry of the parent manager's back stack, so this leaves the strip only if
        // the strip was added to that back stack.
        parentFragmentManager.popBackStack()
    }

    fun interface SelectionCallback {
        fun onEffectSelected(key: String, fromUser: Boolean, apply: Boolean)
    }

    /** What the strip's tiles report to. */
    inner class Callback {
        val fragment: EffectThumbsFragment get() = this@EffectThumbsFragment
    }

    /**
     * Created with the fragment, not the view, so items and selection outlive a destroyed view.
     */
    val adapter = EffectsAdapter()
    var selectionCallback: SelectionCallback? = null
    /**
     * Has no copy of its own: it always reads the adapter's current selection.
     */
    val selectedKey: String? get() = adapter.selectedKey
    var effectThumbsListView: RecyclerView? = null
    var onBoardingInfo: OnBoardingInfo? = null

    /** The effect that the strip's onboarding points at. */
    class OnBoardingInfo(val data: OnBoardingData?)

    class OnBoardingData(private val key: String?) {
        fun getInfo() = this

        fun getItemKey() = key
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The asset must be a JSON array of objects, each with a string "key", or getString throws
        // and view creation fails; it is read again on every view creation.
        val json = requireContext().assets.open("effects.json").bufferedReader().use { JSONArray(it.readText()) }
        val effects = (0 until json.length()).map { json.getJSONObject(it) }
        // A missing or empty "title" becomes null, since optString gives "" for both.
        adapter.items = effects.map { EffectItem(it.getString("key"), it.optString("title").ifEmpty { null }) }
        // The first object with "onboarding": true gives the key; with none it is null.
        adapter.onboardingKey = effects.firstOrNull { it.optBoolean("onboarding") }?.getString("key")
        adapter.showOnboarding = true
        onBoardingInfo = OnBoardingInfo(OnBoardingData(adapter.onboardingKey))
        adapter.listener = Callback()
        // Runs after the items are set; with no argument null is passed.
        adapter.selectKey(arguments?.getString("selected_key"))
        // Null when the activity does not implement SelectionCallback.
        selectionCallback = activity as? SelectionCallback
        return RecyclerView(requireContext()).also { effectThumbsListView = it }.apply {
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@EffectThumbsFragment.adapter
        }
    }

    companion object {
        /** Brings [position] of [adapter] into [listView], smoothly or at once. */
        @JvmStatic
        fun scrollToItem(adapter: EffectsAdapter?, listView: RecyclerView?, position: Int, smooth: Boolean) {
            // Nulls and out-of-range positions return quietly: with itemCount 5, position 5 or -1
            // does nothing.
            if (adapter == null || listView == null || position !in 0 until adapter.itemCount) return
            if (smooth) listView.smoothScrollToPosition(position) else listView.scrollToPosition(position)
        }
    }

    /**
     * Moves the adapter's selection by the item's key.
     */
    fun onItemSelected(item: EffectItem) {
        adapter.selectKey(item.key)
    }
}
