// Stand-in for Unity Ads' set of SDK dispatchers (the Unity Ads SDK is not served): only the type that the service
// factories in com/unity3d/services/core/di resolve.
package com.unity3d.services.core.domain

interface ISDKDispatchers
