/*
 * Shows breadcrumb items in a RecyclerView list, with each crumb's name in semi-bold typography
 * and colored by its selection state. Each view holder works out its selected and unselected
 * colors once from the dark flag, so binding only has to pick one. Row clicks go through an
 * ItemClickHandler built from the holder and this adapter. Lists arrive through submitList and are
 * diffed with DIFF_CALLBACK.
 */
package garteto.breadcrumbs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.databinding.BreadCrumbBinding
import garteto.listeners.ItemClickHandler
import garteto.tokens.colors.accent.primary.stroke.SelectedStrokeColors
import garteto.tokens.colors.text.ThemeColorUtils
import garteto.typography.TypographyModel

internal class BreadCrumbsAdapter(
    private val isDarkStyle: Boolean,
    val onItemClick: BreadCrumbClickListener,
) : ListAdapter<BreadCrumbsUiModel, BreadCrumbsAdapter.BreadCrumbViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BreadCrumbViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            title.text = item.name
            // The two colors are already resolved on the holder; isSelected only chooses between
            // them, for example a selected crumb gets holder.selectedColor.
            title.setTextColor(
                if (item.isSelected) holder.selectedColor else holder.unselectedColor
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = BreadCrumbViewHolder(isDarkStyle, BreadCrumbBinding.inflate(inflater))
        // The click listener is attached once when the holder is created, not on each bind, so
        // recycled holders keep the same handler.
        viewHolder.itemView.setOnClickListener(
            ItemClickHandler(11, viewHolder, this)
        )
        return viewHolder
    }

    class BreadCrumbViewHolder(isDark: Boolean, val binding: BreadCrumbBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both colors are resolved once per holder from the dark flag passed in by the adapter.
         */
        val selectedColor: Int = SelectedStrokeColors.color(isDark)
        val unselectedColor: Int = ThemeColorUtils.color(isDark)

        init {
            // Typography is set in init, so it applies once per holder instead of on every bind.
            binding.title.setTypographyApiModel(
                TypographyModel(Typography.T4, FontWights.SEMI_BOLD)
            )
        }
    }

    companion object {
        /**
         * areItemsTheSame matches items by id alone, so two crumbs with null ids count as equal.
         * areContentsTheSame compares only isSelected and ignores name.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BreadCrumbsUiModel>() {
            override fun areContentsTheSame(oldItem: BreadCrumbsUiModel, newItem: BreadCrumbsUiModel): Boolean {
                return oldItem.isSelected == newItem.isSelected
            }

            override fun areItemsTheSame(oldItem: BreadCrumbsUiModel, newItem: BreadCrumbsUiModel): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
