package com.ixmebex.studio.impl.skinTone.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmebex.studio.impl.analytics.ToolAnalytics
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.picore.rendering.SkinToneRenderer
import com.renlenex.studio.R
import garteto.bindings.RecyclerDrawerBinding
import garteto.editor.EditorResult
import garteto.state.ImageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Tones the skin that it finds in the editor's image towards the chosen tone, as strongly as its amount slider says. */
class SkinToneFragment : BeautifyBaseFragment() {
    private val viewModel by stateViewModel<SkinToneViewModel>(state = { arguments ?: Bundle() })
    private val analytics: ToolAnalytics by inject()
    var binding: SkinToneBinding? = null
    val errorHandler = ToolErrorCallback()
    private var autoMode: AutoModeInfo? = null

    fun skinToneViewModel(): SkinToneViewModel = viewModel

    fun toolAnalytics(): ToolAnalytics? = analytics

    fun autoModeInfo(): AutoModeInfo? = autoMode

    override fun getLayoutId(): Int = R.layout.skin_tone_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedViewModel() ?: return
        val source = shared.currentBitmap() ?: return
        val drawer = RecyclerDrawerBinding(
            view as ConstraintLayout, view.findViewById(R.id.skin_tone_amount), view.findViewById(R.id.skin_tone_animation),
            view.findViewById(R.id.skin_tone_second), view.findViewById(R.id.skin_tone_third), view.findViewById(R.id.skin_tone_fourth),
            view.findViewById(R.id.skin_tone_tones), view.findViewById(R.id.skin_tone_modes), view.findViewById(R.id.skin_tone_preview),
            view.findViewById(R.id.skin_tone_panel), view.findViewById(R.id.skin_tone_sliders), view.findViewById(R.id.skin_tone_top),
        )
        binding = SkinToneBinding(drawer)
        joinEditor(shared, BeautifyTools.SKIN_TONE)
        viewModel.setSource(source)
        drawer.drawerView.setImageBitmap(source)
        drawer.seekBarFirst.progress = viewModel.currentSkinTone().amount
        drawer.seekBarFirst.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) viewModel.setAmount(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                drawer.drawerView.setImageBitmap(viewModel.preview())
            }
        })
        drawer.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        drawer.recyclerView.adapter = ToneAdapter { position -> selectTone(position) }
        autoMode = AutoModeInfo(applied = true, used = true, selection = null)
        SkinToneMaskAction(this, true).invoke(SkinToneRenderer.detectSkin(source), drawer)
    }

    fun selectTone(position: Int) {
        viewModel.setColor(SkinToneViewModel.TONES[position])
        autoMode = AutoModeInfo(applied = false, used = true, selection = AutoModeInfo.Selection(position))
        binding?.editorView?.setImageBitmap(viewModel.preview())
    }

    /** Looks for skin in the mask (its "segments"), then shows the toned image; the amount slider works once skin is found. */
    suspend fun detectionAndApply(binding: RecyclerDrawerBinding, useCache: Boolean) {
        if (!useCache) viewModel.releaseDetectionCache()
        val detected = viewModel.detectSegments()
        binding.drawerView.setImageBitmap(withContext(Dispatchers.Default) { viewModel.preview() })
        binding.seekBarFirst.isEnabled = detected
    }

    override fun applyCurrentFragment() {
        SkinToneApplyAction(this).invoke(EditorResult(ImageState(viewModel.preview(), BeautifyTools.SKIN_TONE.toolName)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        sharedViewModel()?.onToolClosed(BeautifyTools.SKIN_TONE)
    }

    /** The tone swatches. */
    private class ToneAdapter(private val onPick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(SWATCH, SWATCH).apply { marginEnd = SWATCH / 4 }
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.setBackgroundColor(Color.parseColor(SkinToneViewModel.TONES[position]))
            holder.itemView.contentDescription = SkinToneViewModel.TONES[position]
            holder.itemView.setOnClickListener { onPick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = SkinToneViewModel.TONES.size
    }

    companion object {
        private const val SWATCH = 96
    }
}

/** The skin-tone screen: its drawer's views, the top bar and the image. */
class SkinToneBinding(val drawer: RecyclerDrawerBinding) {
    val topNavigation get() = drawer.topNavigation
    val editorView get() = drawer.drawerView
}

/** How the tool's auto mode was used: applied as found, or with a tone picked at [selection]. */
class AutoModeInfo(private val applied: Boolean, private val used: Boolean, val selection: Selection?) {
    fun isAutoApplied(): Boolean = applied

    fun isAutoModeUsed(): Boolean = used

    class Selection(private val index: Int) {
        fun position(): Int = index
    }
}

/** The retry that an error left for the tool, run once asked. */
class ToolErrorCallback {
    var callback: (() -> Unit)? = null

    fun invokeCallback() {
        callback?.invoke()
    }
}
