/*
 * Modifier element with one no-argument refresh method.
 */
package garteto.locals;

import androidx.compose.ui.Modifier;

public interface Refreshable extends Modifier.Element {
    void refresh();
}
