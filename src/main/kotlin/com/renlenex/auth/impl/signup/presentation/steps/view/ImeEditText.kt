/*
 * An edit text that hands the keyboard's next and done actions to keyboardListener. When
 * onImeBackListener is set, it can also take back presses while the keyboard is up.
 */
package com.renlenex.auth.impl.signup.presentation.steps.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/** The sign-up's input: its keyboard action ("next") is told to its listener. */
class ImeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    fun interface KeyboardListener {
        fun onImeAction()
    }

    var keyboardListener: KeyboardListener? = null

    /** Told of back while the input has the keyboard. */
    fun interface OnImeBackListener {
        fun onImeBack()
    }

    var onImeBackListener: OnImeBackListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val listener = onImeBackListener
        // Only the release of back is taken, and only when a listener is set. The press and other
        // keys fall through, so with no listener back acts as usual.
        if (listener != null && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            listener.onImeBack()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onEditorAction(actionCode: Int) {
        // super is skipped for next and done, so with no keyboardListener set these two actions do
        // nothing.
        if (actionCode == EditorInfo.IME_ACTION_NEXT || actionCode == EditorInfo.IME_ACTION_DONE) keyboardListener?.onImeAction() else super.onEditorAction(actionCode)
    }
}
