/*
 * A screen for editing the words of one sentence: each word becomes a chip, and the chip state is
 * pushed back to the shared BlooperViewModel when the user applies or plays. onViewCreated copies
 * the navigation arguments into stateViewModel, takes a deep snapshot of the sentence, builds the
 * chips and starts collectors that recolor the chips as currentTimeMs moves. The play/pause and
 * apply handlers hand the chips to applyWordChanges or applySentenceChange. onBackPressed puts the
 * snapshot back on any close other than Done, seeks the player and sends analytics. The isPlaying
 * flag is false only while a play/pause click is being handled, and both onBackPressed and the
 * play handler check it.
 */
package com.renlenex.video.blooper.blooperFragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.ShapeAppearanceModel
import com.renlenex.base.PABaseViewModel
import com.renlenex.video.blooper.analytics.BEEventsFactory
import com.renlenex.video.blooper.enums.Mode
import com.renlenex.video.blooper.models.BEWord
import com.renlenex.video.blooper.navCoordinators.BlooperWordsNavCoordinator
import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import com.tokens.radius.RadiusSystem
import com.tokens.spacing.SpacingSystem
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import garteto.databinding.FragmentBlooperWordsBinding
import garteto.palette.ColorPalette
import garteto.viewbinding.viewBinding
import garteto.words.BlooperWordsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import rensatix.tfarc.rotinom.load.R

class BlooperWordsFragment :
    BaseBlooperFragment<BlooperWordsNavCoordinator>(R.layout.blooper_words_fragment) {

    /**
     * Koin's sharedViewModel gives the same instance as the host activity, so the sentences,
     * player and playback flags here are the ones the other blooper screens see.
     */
    private val viewModel: BlooperViewModel by sharedViewModel()
    /**
     * Koin's stateViewModel backs this with saved state; it holds the indices, the snapshot and
     * hasChanges for this editor.
     */
    private val stateViewModel: BlooperWordsViewModel by stateViewModel()
    /**
     * True when idle; the play/pause handler sets it to false for the whole of its coroutine, so a
     * second tap is ignored until the first finishes.
     */
    private val isPlaying = AtomicBoolean(true)
    /**
     * Both colors start at defaults, and onViewCreated overwrites them per chip according to the
     * sentence type.
     */
    private var accentColor: Int = ColorPalette.BlooperAlias.accentBlue.color
    private var textColor: Int = ColorPalette.BlooperAlias.textColor.color
    /**
     * Lazy, so it captures textColor at its first use in updateChipTextColor, after the chip loop
     * has set textColor for this sentence's type; selected chips show white and all others show
     * that textColor.
     */
    private val selectedTextColorList by lazy {
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(Color.WHITE, textColor)
        )
    }

    internal val binding by viewBinding(FragmentBlooperWordsBinding::bind)

    /**
     * The body is handed to PABaseViewModel.launchInScope, and the returned value depends only on
     * isPlaying, so it is true only while a play/pause click is still running.
     */
    override fun onBackPressed(closeActionType: BaseBlooperFragment.CloseAction): Boolean {
        PABaseViewModel.launchInScope(viewModel) {
            // Restore the snapshot taken when the editor was opened
            if (closeActionType != BaseBlooperFragment.CloseAction.Done && isPlaying.get()) {
                // This is the deep copy taken in onViewCreated; it is put back only when closing
                // without Done and no play click is in flight.
                val updatedSegment = stateViewModel.originalSentence
                if (updatedSegment != null) {
                    // The shared list is replaced by a copy with one element swapped, rather than
                    // being changed in place.
                    viewModel.sentences.value = ArrayList(viewModel.sentences.value).also { it[stateViewModel.editingSentenceIndex] = updatedSegment }
                    context?.let { context ->
                        val currentWord = viewModel.sentences.value[stateViewModel.currentSentenceIndex].startMs
                        viewModel.reloadPlayer(context, currentWord)
                    }
                }
            }

            with(stateViewModel) {
                // In Ghost mode the editing flag set in onViewCreated is cleared and the seek uses
                // sourceStartMs; the other branch seeks by startMs and leaves the flag set.
                if (viewModel.mode.value == Mode.Ghost) {
                    viewModel.player.isEditingWords = false
                    viewModel.player
                        .seekTo(viewModel.sentences.value[currentSentenceIndex].sourceStartMs)
                } else {
                    val sentences = viewModel.sentences.value
                    val editingSentence = sentences[editingSentenceIndex]
                    viewModel.player.seekTo(
                        if (editingSentenceIndex == currentSentenceIndex && editingSentence.isRemoved) {
                            if (editingSentenceIndex > 0) sentences[editingSentenceIndex - 1].startMs else 0L
                        } else sentences[currentSentenceIndex].startMs
                    )
                    // Puts back the playing state that came in through the arguments, or the value
                    // onResume left in it.
                    viewModel.isVideoPlaying.value = playingState
                }
            }
            stateViewModel.run {
                val sentence = viewModel.sentences.value[editingSentenceIndex]
                when (closeActionType) {
                    BaseBlooperFragment.CloseAction.Cancel, BaseBlooperFragment.CloseAction.Back -> BEEventsFactory.get()
                        .sendEvent(BEEventsFactory.AnalyticsAction.CANCEL)

                    BaseBlooperFragment.CloseAction.Done -> {
                        // Sends DELETE at most once, as soon as any word's isRemoved differs from
                        // the snapshot; for example a snapshot of [false, false] against the
                        // current [false, true] fires at i = 1. With no snapshot the first word
                        // fires it, and a sentence with no words sends nothing.
                        for (i in sentence.words.indices) {
                            val originalWord = originalSentence?.words?.get(i)
                            if (originalWord == null || originalWord.isRemoved != sentence.words[i].isRemoved) {
                                BEEventsFactory.get().sendEvent(BEEventsFactory.AnalyticsAction.DELETE)
                                break
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
        return !isPlaying.get()
    }


    /**
     * A word counts as played when endMs - startMs + positionMs - sentenceOffset has been reached.
     * For example, startMs 1000, endMs 1400, positionMs 5000 and offset 200 give 5200, so from
     * currentTimeMs 5200 on the chip gets selectedTextColorList.
     */
    private fun Chip.updateChipTextColor(
        selectedWord: BEWord,
        sentenceOffset: Long,
        currentTimeMs: Long,
    ) {
        // Words that have already been played get the selected color
        if (
            (selectedWord.endMs - selectedWord.startMs + selectedWord.positionMs - sentenceOffset) <= currentTimeMs
        ) {
            setTextColor(selectedTextColorList)
        } else {
            setTextColor(textColor)
        }
    }

    override fun onResume() {
        super.onResume()
        with(stateViewModel) {
            val sentence = viewModel.sentences.value[editingSentenceIndex]
            val updatePlayingStatus =
                { value: Boolean -> stateViewModel.playingState = value }
            // A removed sentence turns isSentenceActive off, which disables playPause through the
            // collector in onViewCreated; no seek is made.
            if (sentence.isRemoved) {
                stateViewModel.isSentenceActive.value =
                    false
            } else {
                updatePlayingStatus(false)
                // If the player already reports startMs, the seek goes 1 ms later (3000 becomes
                // 3001), so the requested position differs from the one already held.
                val startWord = sentence.startMs.inc().takeIf {
                    viewModel
                        .player.seekPosition
                        ?.value
                        ?.toLong() == sentence.startMs
                } ?: sentence.startMs
                viewModel.player.seekTo(startWord)
                // playingState is false during the seek and true afterwards, replacing the value
                // read from the arguments.
                updatePlayingStatus(true)
            }
        }
    }


    /**
     * Children that are not chips are dropped, so the list passed to the view model holds only
     * word chips.
     */
    private fun ChipGroup.toChipList() = children.mapNotNull { it as? Chip }.toList()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateViewModel.savedState.put(stateViewModel.hasChanges, "has_change")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the screen closes at once; Bundle.getInt returns 0 for a missing key,
        // so only a missing bundle takes this path.
        val editingIndex = arguments?.getInt("editing_sentence_index") ?: run {
            navCoordinator.back(this)
            return
        }

        viewModel.player.isEditingWords = true

        stateViewModel.run {
            editingSentenceIndex = editingIndex
            currentSentenceIndex = arguments?.getInt("current_sentence_index") ?: 0
            playingState = arguments?.getBoolean("playing_state") ?: true
            // Copies the sentence and every word, so the snapshot holds its own word objects and
            // onBackPressed can restore them.
            originalSentence = viewModel.sentences.value[editingIndex].run {
                copy(
                    words = words.mapTo(ArrayList()) { it.copy() }
                )
            }
        }
        with(binding) {
            root.setBackgroundColor(ColorPalette.BackgroundAlias.midnightDark.color)
            txtAction.setTextColor(ColorPalette.BlooperAlias.textColorBright.color)

            val editingSentence = viewModel.sentences.value[stateViewModel.editingSentenceIndex]
            if (editingSentence.words.isNotEmpty()) {
                // indexOf matches by equality, so it returns the first equal sentence; index 0
                // shows "sentence\n01" and index 11 shows "sentence\n012".
                val sentenceIndex = viewModel.sentences.value.indexOf(editingSentence)

                txtSentenceSequence.text = "sentence\n0${sentenceIndex + 1}"
                txtSentenceSequence.setTextColor(ColorPalette.BlooperAlias.textColor.secondaryColor)
            } else {
                // A sentence with no words cannot be edited, so the screen navigates back.
                navCoordinator.back(this@BlooperWordsFragment)
            }

            chipGroup.removeAllViews()
            val sentence = viewModel.sentences.value[stateViewModel.editingSentenceIndex]
            // The distance between the source timeline and the edited timeline, for example
            // sourceStartMs 8000 and startMs 5000 give 3000; updateChipTextColor subtracts it.
            val sentenceOffset = sentence.sourceStartMs - sentence.startMs

            sentence.words.forEachIndexed { index, beWord ->
                chipGroup.addView(
                    (layoutInflater.inflate(
                        R.layout.word_layout,
                        chipGroup,
                        false
                    ) as? Chip)?.apply {
                        val chipColor: Int
                        // Every chip in one sentence shares its type, so the color fields end up
                        // the same whichever chip is built last; alpha 102 of 255 makes the
                        // duplication text about 40% opaque.
                        when (sentence.type) {
                            "duplication", "duplication_source" -> {
                                chipColor = ColorPalette.BackgroundAlias.semantic.highlight.primary.color
                                accentColor =
                                    ColorPalette.BlooperAlias.textColorBright.color
                                textColor = ColorUtils.setAlphaComponent(
                                    ColorPalette.BlooperAlias.accentBlue.secondaryColor,
                                    102
                                )
                            }

                            else -> {
                                chipColor = ColorPalette.BlooperAlias.textColorBright.color
                                accentColor =
                                    ColorPalette.BlooperAlias.accentBlue.color
                                textColor = ColorPalette.BlooperAlias.textColor.color
                            }
                        }
                        // State lists pick the first matching row, so pressed or checked chips get
                        // a transparent fill and all others get chipColor.
                        chipBackgroundColor = ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_pressed),
                                intArrayOf(android.R.attr.state_checked),
                                intArrayOf(-android.R.attr.state_checked),
                                intArrayOf(-android.R.attr.state_pressed)
                            ),
                            intArrayOf(0, 0, chipColor, chipColor)
                        )

                        // Words removed earlier, or every word of a removed sentence, start
                        // checked and struck through.
                        if (beWord.isRemoved || sentence.isRemoved) {
                            isChecked = true
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            visibility = View.VISIBLE
                        }
                        chipStrokeWidth = SpacingSystem.S2.pxValue
                        chipStrokeColor = ColorStateList.valueOf(chipColor)
                        rippleColor =
                            ColorStateList.valueOf(Color.TRANSPARENT)
                        // The view id equals the word's index in sentence.words, which ties each
                        // chip to its word.
                        id = index
                        text = beWord.text
                        shapeAppearanceModel = ShapeAppearanceModel.builder()
                            .setAllCornerSizes(RadiusSystem.R22.pxValue).build()
                        chipStartPadding = SpacingSystem.S16.pxValue
                        chipEndPadding = SpacingSystem.S16.pxValue
                        chipMinHeight = SpacingSystem.S44.pxValue
                        textSize = 16f
                        typeface = ResourcesCompat.getFont(requireContext(), R.font.ds_font_medium)
                        updateChipTextColor(
                            beWord,
                            sentenceOffset,
                            viewModel.currentTimeMs.value.toLong()
                        )
                        // Any click counts as a change, including one that toggles a word back to
                        // its first state.
                        setOnClickListener { stateViewModel.hasChanges = true }

                    })
            }

            // The toggle shows as selected while the controls are inactive.
            viewModel.isControlActive
                .onEach { binding.toggleBtn.isSelected = !it }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            toggleBtn.setOnClickListener {
                viewModel.isControlActive.value = !viewModel.isControlActive.value
            }
            txtAction.setOnClickListener { navCoordinator.back(this@BlooperWordsFragment) }
            // Pauses playback, then commits only when something changed: word edits for an active
            // sentence, or a sentence change for a removed one, before navCoordinator.done runs.
            applyBtn.setOnClickListener { clickedView ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.isVideoPlaying.value = false
                    if (stateViewModel.hasChanges) {
                        if (stateViewModel.isSentenceActive.value) {
                            viewModel.applyWordChanges(
                                clickedView.context,
                                chipGroup.toChipList(),
                                stateViewModel.editingSentenceIndex,
                                null
                            )
                        } else {
                            viewModel.applySentenceChange(
                                clickedView.context,
                                stateViewModel.editingSentenceIndex
                            )
                        }
                    }
                    navCoordinator.done(this@BlooperWordsFragment)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Runs only while the view is at least STARTED and restarts on return, so chips
                // are recolored on every time tick while visible.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.currentTimeMs.collect { position ->
                        val currentTimeMs = position.toLong()
                        val currentSentence = viewModel.sentences.value[stateViewModel.editingSentenceIndex]
                        val chips = chipGroup.children.toList()
                        // A removed sentence ends at its startMs; otherwise it ends at startMs +
                        // durationMs, for example 5000 + 2000 stops playback at 7000.
                        val sentenceEndPosition =
                            currentSentence.startMs.plus(if (currentSentence.isRemoved) 0L else currentSentence.durationMs)
                        // Chips are matched to words by position; getOrNull skips a word that has
                        // no chip.
                        currentSentence.words.forEachIndexed { index, beWord ->
                            (chips.getOrNull(index) as? Chip)?.updateChipTextColor(
                                beWord,
                                currentSentence.sourceStartMs - currentSentence.startMs,
                                currentTimeMs
                            )
                        }
                        if (currentTimeMs >= sentenceEndPosition) viewModel.isVideoPlaying.value = false
                    }
                }
            }

            viewModel.isVideoPlaying
                .map {
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (it)
                            R.drawable.ic_pause
                        else
                            R.drawable.ic_play
                    )
                }
                .onEach { playPause.setImageDrawable(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Play is disabled whenever the sentence is inactive, as set in onResume.
            stateViewModel.isSentenceActive.onEach { playPause.isEnabled = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            playPause.setOnClickListener { clickedView ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Ignores the tap while an earlier one is still running.
                    if (!isPlaying.get()) return@launch
                    isPlaying.set(false)

                    if (!stateViewModel.hasChanges) with(viewModel) {
                        val editedSentence = sentences.value[stateViewModel.editingSentenceIndex]
                        val sentenceEndPosition = editedSentence.startMs.plus(editedSentence.durationMs)
                        // With nothing to apply, a tap after the sentence has ended rewinds to its
                        // start so playback replays it.
                        if (currentTimeMs.value.toLong() >= sentenceEndPosition) player.seekTo(editedSentence.startMs)
                    } else {
                        // Pending chip edits are applied first, passing true where the apply
                        // button passes null, and hasChanges is cleared so the next tap does not
                        // apply them again.
                        viewModel.applyWordChanges(
                            clickedView.context,
                            chipGroup.toChipList(),
                            stateViewModel.editingSentenceIndex,
                            true
                        )
                        stateViewModel.hasChanges = false
                    }

                    viewModel.isVideoPlaying.value = !viewModel.isVideoPlaying.value
                    isPlaying.set(true)

                    // The event follows the state after the toggle: PLAY if the video now plays,
                    // otherwise PAUSE.
                    BEEventsFactory.get().sendEvent(
                        if (viewModel.isVideoPlaying.value) BEEventsFactory.AnalyticsAction.PLAY
                        else BEEventsFactory.AnalyticsAction.PAUSE
                    )
                }
            }
        }
    }

}
