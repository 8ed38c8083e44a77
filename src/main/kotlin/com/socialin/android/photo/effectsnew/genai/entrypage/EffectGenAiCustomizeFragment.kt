/*
 * Lists the prompts from the genai_prompts.json asset in a vertical list on the genai_prompts
 * layout and acts as the adapter's click listener, so tapping a prompt or its picture copies its
 * caption into the input field.
 */
package com.socialin.android.photo.effectsnew.genai.entrypage

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.socialin.android.photo.effectsnew.genai.entrypage.prompt.PromptItem
import garteto.events.AnalyticsEvent
import garteto.promptlist.PromptListAdapter
import garteto.prompts.PromptClickListener
import garteto.prompts.PromptLoadedListener
import org.json.JSONArray

/** The gen-AI effects' customize page: the prompt to make a picture from, and the suggested prompts (from the assets); a prompt's "use" or picture puts it in the input. */
class EffectGenAiCustomizeFragment : Fragment(R.layout.genai_prompts), PromptClickListener {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each position the adapter reports through the load listener is tracked as a
        // "genai_prompt_shown" event.
        val adapter = PromptListAdapter(this, PromptLoadedListener { position ->
            AnalyticUtils.getInstance().track(AnalyticsEvent("genai_prompt_shown", mapOf("position" to position)))
        })
        view.findViewById<RecyclerView>(R.id.genai_prompt_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Read on every view creation; each object needs "id" and "caption" or getJSONObject's
        // getString throws, and a missing or empty "url" becomes null.
        val json = JSONArray(requireContext().assets.open("genai_prompts.json").bufferedReader().use { it.readText() })
        adapter.submitList((0 until json.length()).map { json.getJSONObject(it) }.map {
            PromptItem(it.getString("id"), it.getString("caption"), it.optString("url").ifEmpty { null })
        })
    }

    override fun onPromptClick(item: PromptItem) {
        // Replaces the input's whole text; requireView throws if the view is gone.
        requireView().findViewById<EditText>(R.id.genai_prompt_input).setText(item.caption)
    }

    /**
     * A picture tap acts just like a prompt tap.
     */
    override fun onPromptImageClick(item: PromptItem) = onPromptClick(item)
}
