/*
 * Stands in as the window callback that GesturesTracker.attachTo wraps when a window has none, so
 * GestureWindowCallback always has a delegate to forward every call to. Each dispatch, panel, menu
 * and search hook returns false or null, and each lifecycle and change hook does nothing, so the
 * window treats every event that reaches it as unhandled and starts no panels, menus or action
 * modes of its own.
 */
package garteto.gestures

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/** Stands for a window that had no callback when tracking began: handles nothing. */
class GestureTrackingCallback : Window.Callback {
    override fun dispatchKeyEvent(event: KeyEvent?) = false
    override fun dispatchKeyShortcutEvent(event: KeyEvent?) = false
    /**
     * False reports the touch as not consumed; GestureWindowCallback has already fed the event to
     * its tap detector before forwarding it here, so taps are still tracked.
     */
    override fun dispatchTouchEvent(event: MotionEvent?) = false
    override fun dispatchTrackballEvent(event: MotionEvent?) = false
    override fun dispatchGenericMotionEvent(event: MotionEvent?) = false
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?) = false
    /**
     * Null means the window builds its default panel view.
     */
    override fun onCreatePanelView(featureId: Int): View? = null
    override fun onCreatePanelMenu(featureId: Int, menu: Menu) = false
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu) = false
    override fun onMenuOpened(featureId: Int, menu: Menu) = false
    override fun onMenuItemSelected(featureId: Int, item: MenuItem) = false
    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {}
    override fun onContentChanged() {}
    override fun onWindowFocusChanged(hasFocus: Boolean) {}
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
    override fun onPanelClosed(featureId: Int, menu: Menu) {}
    override fun onSearchRequested() = false
    override fun onSearchRequested(searchEvent: SearchEvent?) = false
    /**
     * Null means no action mode is started for the window.
     */
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? = null
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? = null
    override fun onActionModeStarted(mode: ActionMode?) {}
    override fun onActionModeFinished(mode: ActionMode?) {}
}
