package com.renlenex.auth.impl.signup.presentation.steps.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/** The sign-up's input: its keyboard action ("next") is told to its listener. */
class ImeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    fun interface KeyboardListener {
        fun onImeAction()
    }

    var keyboardListener: KeyboardListener? = null

    override fun onEditorAction(actionCode: Int) {
        if (actionCode == EditorInfo.IME_ACTION_NEXT || actionCode == EditorInfo.IME_ACTION_DONE) keyboardListener?.onImeAction() else super.onEditorAction(actionCode)
    }
}
