/*
 * Gives item code one view set for two row layouts. It takes either a list item binding or a grid
 * item binding and copies out the views both layouts share, so callers can reach them without
 * knowing which layout was inflated. Only the constructor fills the fields. Once it returns, every
 * view field except imageView3 is non-null; a failed lookup throws instead of leaving a partly
 * built object.
 */
package garteto.fileitems;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;

import garteto.itembindings.GridItemBinding;
import garteto.itembindings.IncludeBinding;
import garteto.itembindings.ListItemBinding;

import org.jetbrains.annotations.NotNull;

// Common view set of either a list item or a grid item binding
public final class ToolPanelBinding {
    @NotNull
    public final SimpleDraweeView draweeView;
    @NotNull
    public final Group group;
    @NotNull
    public final IncludeBinding includeBinding;
    @NotNull
    public final AppCompatImageView imageView;
    @NotNull
    public final AppCompatCheckBox checkBox;
    @NotNull
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    @NotNull
    public final ConstraintLayout root;

    /**
     * Bit 1 of i discards the list binding argument and bit 2 discards the grid one, before any
     * lookup. Each view then comes from the list binding when one is kept, and from the grid
     * binding otherwise. For example, i = 1 with both bindings passed uses only the grid views,
     * while i = 3 keeps neither, so root is null and an IllegalArgumentException is thrown.
     */
    public ToolPanelBinding(ListItemBinding listItemBinding, GridItemBinding gridItemBinding, int i) {
        AppCompatImageView appCompatImageView;
        if ((i & 1) != 0) {
            listItemBinding = null;
        }
        if ((i & 2) != 0) {
            gridItemBinding = null;
        }
        // Only root falls back to the grid binding when the list binding's own root is null. Later
        // lookups choose a binding by whether the binding is non-null, so a kept list binding with
        // a null view throws rather than using the grid view.
        ConstraintLayout constraintLayout = listItemBinding != null ? listItemBinding.root : null;
        if (constraintLayout == null) {
            constraintLayout = gridItemBinding != null ? gridItemBinding.root : null;
        }
        if (constraintLayout != null) {
            this.root = constraintLayout;
            SimpleDraweeView simpleDraweeView = listItemBinding != null ? listItemBinding.draweeView : gridItemBinding != null ? gridItemBinding.draweeView : null;
            if (simpleDraweeView != null) {
                this.draweeView = simpleDraweeView;
                Group group = listItemBinding != null ? listItemBinding.group : gridItemBinding != null ? gridItemBinding.group : null;
                if (group != null) {
                    this.group = group;
                    IncludeBinding includeBinding = listItemBinding != null ? listItemBinding.includeBinding : gridItemBinding != null ? gridItemBinding.includeBinding : null;
                    if (includeBinding != null) {
                        this.includeBinding = includeBinding;
                        AppCompatImageView appCompatImageView2 = listItemBinding != null ? listItemBinding.imageView : gridItemBinding != null ? gridItemBinding.imageView : null;
                        if (appCompatImageView2 != null) {
                            this.imageView = appCompatImageView2;
                            AppCompatCheckBox appCompatCheckBox = listItemBinding != null ? listItemBinding.checkBox : gridItemBinding != null ? gridItemBinding.checkBox : null;
                            if (appCompatCheckBox != null) {
                                this.checkBox = appCompatCheckBox;
                                AppCompatImageView appCompatImageView3 = listItemBinding != null ? listItemBinding.imageView2 : gridItemBinding != null ? gridItemBinding.imageView2 : null;
                                if (appCompatImageView3 != null) {
                                    this.imageView2 = appCompatImageView3;
                                    if (gridItemBinding != null) {
                                        appCompatImageView = gridItemBinding.imageView3;
                                    } else {
                                        appCompatImageView = null;
                                    }
                                    this.imageView3 = appCompatImageView;
                                    return;
                                }
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    throw new IllegalArgumentException("Required value was null.");
                }
                throw new IllegalArgumentException("Required value was null.");
            }
            throw new IllegalArgumentException("Required value was null.");
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @NotNull
    public SimpleDraweeView getThumbnail() {
        return draweeView;
    }

    @NotNull
    public AppCompatImageView getBadge() {
        return imageView2;
    }
}
