/*
 * Supplies a CommonGetInitializationState built with the session repository and the SDK properties
 * manager held in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

internal class GetInitializationStateFactory(
    private val registry: ServicesRegistry,
) : () -> GetInitializationState {
    /**
     * Takes the same two services, in the same order, as SetInitializationStateFactory, so reading
     * and setting the state share one pair of objects whenever the registry returns the same
     * instances.
     */
    override operator fun invoke(): GetInitializationState = CommonGetInitializationState(
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
        registry.resolveService(
            ServiceKey("", SDKPropertiesManager::class)
        ) as SDKPropertiesManager,
    )
}
