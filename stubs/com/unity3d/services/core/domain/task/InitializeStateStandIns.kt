// Stand-ins for Unity Ads' initialization states (the Unity Ads SDK is not served): each type with only the
// constructor that the service factories in com/unity3d/services/core/di call.
package com.unity3d.services.core.domain.task

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient

class InitializeStateLoadWeb(
    iSDKDispatchers: ISDKDispatchers,
    initializeStateNetworkError: InitializeStateNetworkError,
    httpClient: HttpClient,
)

class InitializeStateNetworkError(iSDKDispatchers: ISDKDispatchers)

class InitializeStateReset(iSDKDispatchers: ISDKDispatchers)
