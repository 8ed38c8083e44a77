/*
 * Disables the given tool when the selection moves off a text or callout item onto a non-text item
 * or onto no item. Other selection moves, added items and visibility changes leave the tool alone.
 */
package garteto.addobjects;

import com.renlenex.studio.editor.tools.addobjects.items.CalloutItem;
import com.renlenex.studio.editor.tools.addobjects.items.Item;
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem;
import com.renlenex.studio.editor.tools.templates.toolhelpers.ToolHelper;

import garteto.itemselection.ItemSelectionListener;

public final class ToolItemListener implements ItemSelectionListener {

    public final ToolHelper tool;

    public ToolItemListener(ToolHelper tool) {
        this.tool = tool;
    }

    @Override
    public void onItemAdded(Item addedItem) {
    }

    @Override
    public void onSelectionChanged(Item previousItem, Item currentItem) {
        // instanceof is false for null. A null previous item therefore never counts as text, and a
        // null current item counts as non-text, so deselecting a text item disables the tool.
        boolean hasPreviousText = previousItem instanceof TextItem || previousItem instanceof CalloutItem;
        boolean hasCurrentText = currentItem instanceof TextItem || currentItem instanceof CalloutItem;

        if (hasPreviousText && !hasCurrentText) {
            tool.setToolEnabled(false);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
