// Stand-ins for Unity Ads' web view event sender and shared instances (the Unity Ads SDK is not served): each type
// with only the constructor that the service factories in com/unity3d/services/core/di call.
package com.unity3d.services.core.webview.bridge

interface IEventSender

/** The instances that the SDK shares between its parts: here the one web view event sender. */
class SharedInstances {
    private val webViewEventSender = object : IEventSender {}

    fun getWebViewEventSender(): IEventSender = webViewEventSender

    companion object {
        @JvmField
        val INSTANCE = SharedInstances()
    }
}

/** The SDK's bridge of its web view: a message posted from its page is an invocation of the SDK. */
open class WebViewBridgeInterface {
    open fun onHandleInvocation(
        webview: android.webkit.WebView,
        message: garteto.webmessaging.WebMessage,
        origin: android.net.Uri,
        isMainFrame: Boolean,
        replyProxy: garteto.webmessaging.ReplyProxy,
    ) {
    }
}
