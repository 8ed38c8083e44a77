/*
 * Provides a GetAdObject backed by CommonGetAdObject, which receives the registry's AdRepository
 * when the factory is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject

internal class GetAdObjectFactory(
    private val registry: ServicesRegistry,
) : () -> GetAdObject {
    /**
     * A new instance is created on every call.
     */
    override operator fun invoke(): GetAdObject = CommonGetAdObject(
        registry.resolveService(
            ServiceKey("", AdRepository::class)
        ) as AdRepository,
    )
}
