package com.socialin.android.photo.effectsnew.fragment.setting

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.picore.x.RXNode
import garteto.effects.ColorAdapter
import rensatix.tfarc.rotinom.load.R

/** The sketch effect's colour palette: the shipped colours after the clear and add-custom cells; the picked colour is the sketch's. */
class SketchEffectSettingsFragment : Fragment() {
    interface Listener {
        fun onColorSelected(item: ColorAdapter.Item)

        fun onColorCleared()

        fun onAddCustomColor()
    }

    lateinit var colorAdapter: ColorAdapter

    /** The renderer's node that takes the sketch's source image, once the effect's graph is built. */
    var imageNode: RXNode? = null

    /** The sketch's colour, null when cleared. */
    var sketchColor: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        colorAdapter = ColorAdapter(requireContext()).apply {
            // Colours are added in the array's order; a string that Color.parseColor cannot read
            // throws IllegalArgumentException.
            resources.getStringArray(R.array.sketch_effect_colors).forEach { items.add(ColorAdapter.ColorItem(Color.parseColor(it))) }
            // paletteListener is declared below, but it is initialised when the fragment is built,
            // before onCreateView runs, so it is not null here.
            listener = paletteListener
        }
        return RecyclerView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = colorAdapter
        }
    }

    private val paletteListener = object : Listener {
        override fun onColorSelected(item: ColorAdapter.Item) {
            // Any item that is not a ColorItem clears the colour.
            sketchColor = (item as? ColorAdapter.ColorItem)?.color
        }

        override fun onColorCleared() {
            // The old cell is redrawn only if one was selected; -1 means none.
            val previous = colorAdapter.selectedPosition
            colorAdapter.selectedPosition = -1
            if (previous >= 0) colorAdapter.notifyItemChanged(previous)
            sketchColor = null
        }

        /** The colour last picked becomes the custom colour at the head of the palette. */
        override fun onAddCustomColor() {
            // Does nothing while no colour is picked.
            sketchColor?.let { colorAdapter.prependColor(it) }
        }
    }
}
