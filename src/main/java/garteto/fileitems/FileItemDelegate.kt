/*
 * Adapter delegate for file list entries whose file is media. It inflates a list-row or grid-cell
 * layout, chosen by the params' view type provider each time a holder is created, and binds each
 * item by passing it and its payloads to the holder's bindItem. Required child views are looked up
 * one at a time in a nested chain, and the first absent one ends creation with a
 * NullPointerException that names its resource. The list path styles backgrounds, the badge and
 * typography here, while the grid holder sets its own typography and thumbnail rounding. One
 * subtitle generator is shared by every holder this delegate creates.
 */
package garteto.fileitems

import android.graphics.drawable.PaintDrawable
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.tokens.radius.RadiusSystem
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import com.vungle.ads.R

import garteto.itembindings.GridItemBinding
import garteto.itembindings.IncludeBinding
import garteto.itembindings.ListItemBinding
import garteto.delegates.BaseItemDelegate
import garteto.drawables.RoundedBackgroundDrawable
import garteto.items.ListItem
import garteto.strings.SubtitleStringGenerator
import garteto.theme.colors.ColorPalette
import garteto.typography.TypographyModel
import garteto.utils.ToastUtils
import garteto.views.ViewFinder
import android.view.LayoutInflater

class FileItemDelegate(private val params: FileItemsAdapter.Params) :
    BaseItemDelegate<ListItem, FileItemViewHolder>() {
    /**
     * Created once per delegate and handed to every holder built in onCreateViewHolder, so all
     * rows and cells use the same instance.
     */
    private val subtitleStringGenerator = SubtitleStringGenerator()
    /**
     * Rejects every other ListItem, including a FileListItem whose file is not FileItem.Media, so
     * bindViewHolder only sees media file entries.
     */
    override fun isForViewType(position: Int, item: ListItem): Boolean {
        return item is ListItem.FileListItem && item.fileItem is FileItem.Media
    }

    override fun onCreateViewHolder(parent: ViewGroup): FileItemViewHolder {
        val itemParams = params
        val subtitleGenerator = subtitleStringGenerator
        // Views are resolved one by one; the first missing one is reported by its resource name.
        return when (itemParams.viewTypeProvider.invoke()) {
            // The view type is read on every holder creation. Holders that already exist keep the
            // layout they were built with until the list creates new ones.
            ViewType.LIST -> {
                // Inflated without attaching to the parent, which is what a RecyclerView holder
                // needs, because the RecyclerView adds the item view itself.
                val view = LayoutInflater.from(parent.context).inflate(2131558933, parent, false)
                // Starts as the same ID looked up for the include below. That lookup is the only
                // one without an else branch, so when the include is absent, control falls through
                // to the throw with this value already set.
                var missingId = 2131367651
                val leadingIcon =
                    ViewFinder.find(rensatix.tfarc.rotinom.load.R.id.file_item_leading_icon, view) as AppCompatImageView?
                if (leadingIcon != null) {
                    val icon = ViewFinder.find(R.id.icon, view) as AppCompatImageView?
                    if (icon != null) {
                        val iconGroup = ViewFinder.find(R.id.icon_group, view) as Group?
                        if (iconGroup != null) {
                            val image =
                                ViewFinder.find(com.ironsource.sdk.mediation.R.id.image, view) as SimpleDraweeView?
                            if (image != null) {
                                // The barrier is only checked for presence and is not kept in the
                                // binding.
                                if ((ViewFinder.find(2131364834, view) as Barrier?) != null) {
                                    val checkBox = ViewFinder.find(2131365053, view) as AppCompatCheckBox?
                                    if (checkBox != null) {
                                        // An unchecked cast: a layout whose root is not a
                                        // ConstraintLayout fails here with a ClassCastException
                                        // instead of the missing-view message.
                                        val root = view as ConstraintLayout
                                        val include = ViewFinder.find(2131367651, view)
                                        if (include != null) {
                                            val listBinding = ListItemBinding(
                                                root, leadingIcon, icon, iconGroup, image, checkBox,
                                                IncludeBinding.bind(include),
                                            )
                                            // The list binding goes in the first slot and the grid
                                            // slot is null. The grid path below fills the slots
                                            // the other way round.
                                            val source = ToolPanelBinding(listBinding, null, 0)
                                            val viewHolder = ListItemViewHolder(itemParams, subtitleGenerator, source)
                                            // Takes the palette's default colour rather than the
                                            // dark-mode variant, so the thumbnail background
                                            // ignores isDarkMode. Its 8 dp corner radius is
                                            // converted to pixels.
                                            val backgroundDrawable =
                                                PaintDrawable(ColorPalette.cardBackground.defaultColor()).apply {
                                                    setCornerRadius(ToastUtils.dpToPx(8).toFloat())
                                                }
                                            // Read once per holder. Rows created before a theme
                                            // change keep the root and badge colours chosen here.
                                            val isDarkMode = itemParams.isDarkMode
                                            val drawable = RoundedBackgroundDrawable(
                                                ColorPalette.cardBackground.colorFor(isDarkMode),
                                            )
                                            // Root corners use R12 from the radius tokens, and the
                                            // badge below uses R8.
                                            drawable.setRadius(RadiusSystem.R12.pxValue)
                                            source.root.background = drawable
                                            source.thumbnail.background = backgroundDrawable

                                            val badgeColor = ColorPalette.badgeBackground.colorFor(isDarkMode)
                                            source.badge.background = PaintDrawable(badgeColor).apply {
                                                setCornerRadius(RadiusSystem.R8.pxValue)
                                            }

                                            // Applied after construction, so it is set on top of
                                            // whatever the holder set up in its constructor.
                                            viewHolder.setTypography(
                                                TypographyModel(Typography.T4, FontWights.SEMI_BOLD),
                                                TypographyModel(Typography.T2, FontWights.MEDIUM),
                                            )
                                            // Reached only when every lookup in the chain returned
                                            // a view. Any other route ends at the throw after the
                                            // chain.
                                            return viewHolder
                                        }
                                    } else {
                                        // Each else branch records the first missing view. Because
                                        // the checks are nested, views after the missing one are
                                        // never looked up.
                                        missingId = 2131365053
                                    }
                                } else {
                                    missingId = 2131364834
                                }
                            } else {
                                missingId = com.ironsource.sdk.mediation.R.id.image
                            }
                        } else {
                            missingId = R.id.icon_group
                        }
                    } else {
                        missingId = R.id.icon
                    }
                } else {
                    missingId = rensatix.tfarc.rotinom.load.R.id.file_item_leading_icon
                }
                // getResourceName gives the full package:type/entry name. It throws
                // Resources.NotFoundException if the recorded ID is not a known resource.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }

            // Same lookup chain as the list path, plus one extra image view between icon and icon
            // group. No backgrounds are set here, and typography and thumbnail rounding come from
            // GridItemViewHolder's init.
            ViewType.GRID -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558934, parent, false)
                var missingId = 2131367651
                val leadingIcon =
                    ViewFinder.find(rensatix.tfarc.rotinom.load.R.id.file_item_leading_icon, view) as AppCompatImageView?
                if (leadingIcon != null) {
                    val icon = ViewFinder.find(R.id.icon, view) as AppCompatImageView?
                    if (icon != null) {
                        // Only the grid layout requires this second image view, and its absence is
                        // reported through the same missing-ID path.
                        val secondIcon = ViewFinder.find(2131364774, view) as AppCompatImageView?
                        if (secondIcon != null) {
                            val iconGroup = ViewFinder.find(R.id.icon_group, view) as Group?
                            if (iconGroup != null) {
                                val image =
                                    ViewFinder.find(com.ironsource.sdk.mediation.R.id.image, view) as SimpleDraweeView?
                                if (image != null) {
                                    // As in the list path, the barrier's presence is required but
                                    // the view itself is not stored.
                                    if ((ViewFinder.find(2131364834, view) as Barrier?) != null) {
                                        val checkBox = ViewFinder.find(2131365053, view) as AppCompatCheckBox?
                                        if (checkBox != null) {
                                            val root = view as ConstraintLayout
                                            val include = ViewFinder.find(2131367651, view)
                                            if (include != null) {
                                                // The second image view sits between icon and icon
                                                // group, which is the only difference from the list
                                                // binding's argument order.
                                                val gridBinding = GridItemBinding(
                                                    root, leadingIcon, icon, secondIcon, iconGroup, image, checkBox,
                                                    IncludeBinding.bind(include),
                                                )
                                                // No setTypography call follows, unlike the list
                                                // path, because the grid holder's init already sets
                                                // its own typography models.
                                                val viewHolder = GridItemViewHolder(
                                                    itemParams, subtitleGenerator,
                                                    ToolPanelBinding(null, gridBinding, 0),
                                                )
                                                return viewHolder
                                            }
                                        } else {
                                            missingId = 2131365053
                                        }
                                    } else {
                                        missingId = 2131364834
                                    }
                                } else {
                                    missingId = com.ironsource.sdk.mediation.R.id.image
                                }
                            } else {
                                missingId = R.id.icon_group
                            }
                        } else {
                            // Recorded only when the grid-only image view is absent.
                            missingId = 2131364774
                        }
                    } else {
                        missingId = R.id.icon
                    }
                } else {
                    missingId = rensatix.tfarc.rotinom.load.R.id.file_item_leading_icon
                }
                // Same failure path as the list branch, naming whichever view was missing first.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }
        }
    }

    override fun bindViewHolder(
        item: ListItem,
        position: Int,
        holder: FileItemViewHolder,
        payloads: List<Any>,
    ) {
        // An unchecked cast that relies on isForViewType having accepted only FileListItem. Any
        // other ListItem would throw a ClassCastException here.
        val fileItem = (item as ListItem.FileListItem).fileItem
        // Repeats the media check from isForViewType, so a non-media file is silently left unbound
        // instead of failing.
        if (fileItem is FileItem.Media) {
            // Payloads are forwarded unchanged. An empty list means a full rebind, and a non-empty
            // list lets the holders skip info binding and image reloading.
            holder.bindItem(fileItem, payloads)
        }
    }
}
