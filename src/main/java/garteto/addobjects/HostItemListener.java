/*
 * Listens for item selection changes and switches off the host's editing mode when the selection
 * moves from a text or callout item to anything else, including no item. Item-added and visibility
 * events do nothing.
 */
package garteto.addobjects;

import com.renlenex.studio.editor.tools.addobjects.items.CalloutItem;
import com.renlenex.studio.editor.tools.addobjects.items.Item;
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem;

import garteto.itemselection.ItemSelectionListener;

public final class HostItemListener implements ItemSelectionListener {

    public final ItemHost host;

    public HostItemListener(ItemHost host) {
        this.host = host;
    }

    @Override
    public void onItemAdded(Item addedItem) {
    }

    @Override
    public void onSelectionChanged(Item previousItem, Item currentItem) {
        boolean hasPreviousText = previousItem instanceof TextItem || previousItem instanceof CalloutItem;
        boolean hasCurrentText = currentItem instanceof TextItem || currentItem instanceof CalloutItem;

        // Moving between two text-like items, or from a non-text item onto one, leaves editing
        // untouched.
        if (hasPreviousText && !hasCurrentText) {
            host.setEditing(false, false);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
