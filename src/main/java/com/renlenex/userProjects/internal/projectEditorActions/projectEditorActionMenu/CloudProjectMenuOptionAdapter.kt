/*
 * Shows project menu options as RecyclerView rows and reports taps to the owner through
 * onOptionSelected. onCreateViewHolder builds each holder and attaches its click listener, and the
 * holder applies fixed styling once in setupView. bind then fills in the per-item icon, title,
 * arrow and premium badge each time a row is reused. Which rows count as the same, and when they
 * are redrawn, is decided by the item callback passed to the constructor. The companion's
 * diffCallback is one ready-made choice.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import garteto.bindings.ProjectMenuOptionItemBinding
import garteto.colors.ColorPalette
import garteto.typography.TypographyModel

import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography

class CloudProjectMenuOptionAdapter(
    itemCallback: DiffUtil.ItemCallback<CloudProjectMenuOptionItemUiModel>
) : ListAdapter<CloudProjectMenuOptionItemUiModel, CloudProjectMenuOptionAdapter.OptionViewHolder>(itemCallback) {

    /**
     * While this is null, taps are ignored. Once set, it receives the tapped item's option and its
     * isPremium flag.
     */
    var onOptionSelected: ((CloudProjectMenuOptionItemUiModel.Option, Boolean) -> Unit)? = null

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ProjectMenuOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = OptionViewHolder(binding)
        // Reports the clicked option together with its premium flag.
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the holder is created, because
            // holders are reused for other rows. It is NO_POSITION while the holder is not bound
            // to a current adapter position.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val item = getItem(position)
                onOptionSelected?.invoke(item.option, item.isPremium)
            }
        }
        return holder
    }

    class OptionViewHolder(val binding: ProjectMenuOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Styling here runs once per holder, not once per bind, so it must not depend on any item.
         */
        init {
            setupView()
        }

        private fun setupView() {
            binding.icon.imageTintList = ColorStateList.valueOf(ColorPalette.Content.ChipTextColors.colorInt())
            // The root is left out of the accessibility tree even though bind sets its
            // contentDescription.
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.title.setTypographyApiModel(
                TypographyModel(
                    Typography.T4,
                    FontWights.MEDIUM
                )
            )
            binding.title.setTextColor(ColorPalette.Content.ChipTextColors)
        }

        fun bind(item: CloudProjectMenuOptionItemUiModel) = with(binding) {
            root.contentDescription = item.option.name
            icon.setImageResource(item.iconRes)
            title.text = root.context.resources.getString(item.titleRes)
            // GONE also removes the arrow's space from the layout, unlike INVISIBLE.
            arrow.visibility = if (item.showArrow) View.VISIBLE else View.GONE
            premiumIcon.visibility = if (item.isPremium) View.VISIBLE else View.GONE
            // When premiumIconRes is null, the premium view keeps whatever image it had from its
            // last bind or from the layout.
            item.premiumIconRes?.let { premiumIcon.setImageResource(it) }
        }
    }

    companion object {
        /**
         * Exposed to Java as a static field, so Java callers don't need Companion.
         */
        @JvmField
        val diffCallback = OptionDiffCallback()
    }

    class OptionDiffCallback : DiffUtil.ItemCallback<CloudProjectMenuOptionItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: CloudProjectMenuOptionItemUiModel,
            newItem: CloudProjectMenuOptionItemUiModel
        ): Boolean = oldItem.option == newItem.option

        override fun areContentsTheSame(
            oldItem: CloudProjectMenuOptionItemUiModel,
            newItem: CloudProjectMenuOptionItemUiModel
        ): Boolean = oldItem == newItem
    }
}
