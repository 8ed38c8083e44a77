/*
 * Grid cell holder for a replay file that drives a before/after player and exposes play and stop
 * for the list. Styling, icons and the player binder are set up once in init from the adapter
 * params; bindItem then updates per-item visibility, listeners and selection state. Partial
 * payloads limit that update to the title or the selection controls, and the selector's checked
 * listener is removed during updates so that only user taps reach onItemSelected.
 */
package garteto.replay

import android.content.res.ColorStateList
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.social.ReplayHistoryBeforeAfterPlayerUiBinder
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.theme.Colors
import garteto.filesbinding.FileItemBinding
import garteto.playback.Playable
import garteto.premium.PremiumBadgeProvider
import garteto.replayplayer.ReplayPlayerConfig
import garteto.typography.TypographyModel

internal open class ReplayItemViewHolder(
    internal val itemParams: FileItemsAdapter.Params,
    internal val binding: FileItemBinding,
    replayPlayerConfig: ReplayPlayerConfig
) : RecyclerView.ViewHolder(binding.root), Playable {

    internal val replayPlayer: ReplayHistoryBeforeAfterPlayerUiBinder

    init {

        replayPlayer = ReplayHistoryBeforeAfterPlayerUiBinder(
            itemView,
            itemParams.lifecycleOwner,
            replayPlayerConfig
        )

        with(binding) {
            // The player view takes no clicks itself, leaving click handling to the item view
            // listeners set in bindItem.
            playerView.isClickable = false
            action.setImageResource(R.drawable.tab_settings)
            includeBinding.run {
                subtitle.setTextColor(Colors.content.subtitleColor.resolve(itemParams.isDarkTheme))
                subtitle.setTypographyApiModel(TypographyModel(Typography.T3, FontWights.MEDIUM))
                title.setTextColor(Colors.content.titleColor.resolve(itemParams.isDarkTheme))
                title.setTypographyApiModel(TypographyModel(Typography.T3, FontWights.MEDIUM))
            }
            // The badge image depends only on the params, so it is set once here; its visibility
            // is set per item in bindItem.
            imagePremiumIcon.setImageResource(
                PremiumBadgeProvider.getBadge(
                    itemParams.thumbnail
                ).resId
            )
            publicIcon.apply {
                setImageResource(R.drawable.privacy)
                imageTintList = ColorStateList.valueOf(Colors.content.iconColor.resolve(itemParams.isDarkTheme))
            }
            includeBinding.root.isGone = !itemParams.showSubtitle
        }
    }

    fun bindItem(item: FileItem, payloads: List<Any>) {
        with(binding) {
            with(publicIcon) { isVisible = item.isPublic() }

            // Listeners are reassigned on every bind because the holder is reused and each lambda
            // must capture the item now shown.
            itemView.setOnClickListener {
                itemParams.onItemClicked(item)
            }

            val hasButton = item.isPremium()
            with(imagePremiumIcon) {
                isVisible = hasButton
            }

            itemSelector.apply {
                // Removing the listener first keeps the isChecked assignments below from being
                // reported as user selections.
                setOnCheckedChangeListener(null)

                when {
                    payloads.isEmpty() -> {
                        includeBinding.title.text = item.title()
                        isVisible = itemParams.isSelectionMode()
                        isChecked = itemParams.isSelected(item.id())
                        playerView.setViewBorderVisibility(isChecked)
                    }
                    // Only the first payload is examined; a rename refreshes the title and leaves
                    // selector visibility and checked state as they were.
                    payloads[0] == FileItemsAdapter.Payload.RENAME -> includeBinding.title.text = item.title()
                    else -> {
                        // A SELECTION_MODE payload shows the selector even when isSelectionMode()
                        // is still false, so it appears as soon as that change is dispatched.
                        isVisible = itemParams.isSelectionMode() ||
                                payloads[0] as? FileItemsAdapter.Payload == FileItemsAdapter.Payload.SELECTION_MODE
                        isChecked = itemParams.isSelected(item.id())
                        playerView.setViewBorderVisibility(isChecked)
                    }
                }
            }

            // For example, with selection mode on the selector is visible, so the action button is
            // hidden and long press is cleared; Manage mode hides it as well.
            val showEdit = !itemSelector.isVisible &&
                    itemParams.isManageEnabled &&
                    itemParams.mode != UserFilesArguments.Mode.Manage

            with(action) {
                isVisible = showEdit
                if (showEdit) {
                    setOnClickListener { itemParams.onActionClicked(item) }
                    itemView.setOnLongClickListener {
                        itemParams.onItemLongPressed(item)
                        true
                    }
                } else {
                    setOnClickListener(null)
                    itemView.setOnLongClickListener(null)
                }
            }

            // Attached last so that only later user toggles report the item and its new checked
            // state.
            itemSelector.setOnCheckedChangeListener { _, isChecked ->
                itemParams.onItemSelected(item, isChecked)
            }
        }
    }

    override fun play() {
        replayPlayer.play()
    }

    override fun stop() {
        replayPlayer.stop()
    }
}
