/*
 * Holds the views of a file row as plain fields, so callers reach them without looking them up
 * again. IncludeBinding is the title block that both row kinds share, and ListItemBinding and
 * GridItemBinding each carry one. The grid cell differs only by a third image view. Only
 * IncludeBinding can look up its own views here; the other two are built from views the caller
 * already has.
 */
package garteto.itembindings

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.ds.renlenex.view.text.RenlenexTextView
import com.facebook.drawee.view.SimpleDraweeView
import rensatix.tfarc.rotinom.load.R

/** The title and subtitle block of a file row. */
class IncludeBinding(@JvmField val root: View, @JvmField val title: RenlenexTextView, @JvmField val subtitle: RenlenexTextView) {
    companion object {
        /**
         * Looks up file_item_title and file_item_subtitle under the view given, which also becomes
         * root.
         */
        @JvmStatic
        fun bind(view: View) = IncludeBinding(view, view.findViewById(R.id.file_item_title), view.findViewById(R.id.file_item_subtitle))
    }
}

/** The views of a file's list row. */
class ListItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val imageView: AppCompatImageView,
    @JvmField val imageView2: AppCompatImageView,
    @JvmField val group: Group,
    @JvmField val draweeView: SimpleDraweeView,
    @JvmField val checkBox: AppCompatCheckBox,
    @JvmField val includeBinding: IncludeBinding,
)

/** The views of a file's grid cell, with its second icon. */
class GridItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val imageView: AppCompatImageView,
    @JvmField val imageView2: AppCompatImageView,
    @JvmField val imageView3: AppCompatImageView,
    @JvmField val group: Group,
    @JvmField val draweeView: SimpleDraweeView,
    @JvmField val checkBox: AppCompatCheckBox,
    @JvmField val includeBinding: IncludeBinding,
)
