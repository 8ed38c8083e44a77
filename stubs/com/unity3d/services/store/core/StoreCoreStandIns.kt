// Stand-ins for Unity Ads' store exception handlers and store event listener factory (the Unity Ads SDK is not
// served): each type with only the constructor that the service factories in com/unity3d/services/core/di call.
package com.unity3d.services.store.core

import com.unity3d.services.store.StoreWebViewEventSender

interface StoreExceptionHandler

class GatewayStoreExceptionHandler : StoreExceptionHandler

class StoreEventListenerFactory(storeWebViewEventSender: StoreWebViewEventSender)
