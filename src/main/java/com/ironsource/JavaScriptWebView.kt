/*
 * A WebView that runs scripts through a JavaScriptEngine and lets a listener intercept the back
 * key. The engine is attached lazily on the first execute call, and each script then goes to its
 * evaluate method.
 */
package com.ironsource

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.WebView

class JavaScriptWebView : WebView, ScriptExecutor {
    private var backButtonListener: BackButtonListener? = null
    /**
     * Assigned only by the internal constructor; the public constructors leave it unset.
     */
    private lateinit var javascriptEngine: JavaScriptEngine

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    internal constructor(context: Context, javascriptEngine: JavaScriptEngine = JavaScriptEngine.EngineOptions()):this(context) {
        this.javascriptEngine = javascriptEngine
    }

    fun setBackButtonListener(backButtonListener: BackButtonListener?) {
        this.backButtonListener = backButtonListener
    }

    override fun execute(script: String) {
        // Attach the engine to this view before the first evaluation
        if(!javascriptEngine.isReady()) {
            javascriptEngine.attach(this)
        }
        javascriptEngine.evaluate(script)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true result consumes the back key; a false result or no listener falls through to
            // the default WebView handling.
            backButtonListener?.run {
                if (onBackButtonPressed()) {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
