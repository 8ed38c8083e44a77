// Stand-ins for Unity Ads' store monitor and store event sender (the Unity Ads SDK is not served): each type with
// only the constructor that the service factories in com/unity3d/services/core/di call.
package com.unity3d.services.store

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.core.StoreExceptionHandler

class StoreMonitor(storeExceptionHandler: StoreExceptionHandler)

class StoreWebViewEventSender(iEventSender: IEventSender)
