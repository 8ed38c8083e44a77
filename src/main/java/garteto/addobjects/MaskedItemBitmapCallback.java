/*
 * Acts as a Kotlin one-argument callback. The delivered bitmap is only checked for null. The
 * refresh goes to whatever item the tool's panel has selected when the callback runs, not when it
 * was built.
 */
package garteto.addobjects;

import android.graphics.Bitmap;

import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem;
import com.renlenex.studio.editor.tools.templates.toolhelpers.ToolHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Refreshes the mask of the selected item once a bitmap has been delivered.
 */
public final class MaskedItemBitmapCallback implements Function1<Bitmap, Unit> {

    public final int mode;

    public final ToolHelper tool;

    public MaskedItemBitmapCallback(ToolHelper tool, int mode) {
        this.mode = mode;
        this.tool = tool;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        if (bitmap != null) {
            // If the selection is null or is not a MaskedItem, nothing is refreshed.
            MaskedItem item = tool.panel.selectedItem instanceof MaskedItem ? (MaskedItem) tool.panel.selectedItem : null;
            if (item != null) {
                item.refreshMask();
            }
        }

        return Unit.INSTANCE;
    }
}
