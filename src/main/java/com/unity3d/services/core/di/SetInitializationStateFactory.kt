/*
 * Builds a CommonSetInitializationState with the session repository and SDK properties manager,
 * both resolved from the ServicesRegistry at invocation time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

internal class SetInitializationStateFactory(
    private val registry: ServicesRegistry,
) : () -> SetInitializationState {
    /**
     * Uses the same dependencies as GetInitializationStateFactory. If the registry returns an
     * object of the wrong type, the cast throws ClassCastException instead of returning a setter.
     */
    override operator fun invoke(): SetInitializationState = CommonSetInitializationState(
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
        registry.resolveService(
            ServiceKey("", SDKPropertiesManager::class)
        ) as SDKPropertiesManager,
    )
}
