// Stand-ins for Unity Ads' attribution (the Unity Ads SDK is not served): each type with only the constructor that
// the service factories in com/unity3d/services/core/di call.
package com.unity3d.ads.core.domain.attribution

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.domain.ISDKDispatchers

class AndroidAttribution(context: Context, iSDKDispatchers: ISDKDispatchers, sessionRepository: SessionRepository)
