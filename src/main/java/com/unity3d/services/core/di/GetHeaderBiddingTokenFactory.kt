/*
 * Creates a CommonGetHeaderBiddingToken from the token builder, the signal fetch-and-send use case
 * and the session repository, all taken from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.scar.FetchSignalsAndSendUseCase

internal class GetHeaderBiddingTokenFactory(
    private val registry: ServicesRegistry,
) : () -> GetHeaderBiddingToken {
    /**
     * The token builder comes from the registry rather than being built here, so it must be
     * registered before this factory is invoked.
     */
    override operator fun invoke(): GetHeaderBiddingToken = CommonGetHeaderBiddingToken(
        registry.resolveService(ServiceKey("", BuildHeaderBiddingToken::class)) as BuildHeaderBiddingToken,
        registry.resolveService(
            ServiceKey("", FetchSignalsAndSendUseCase::class)
        ) as FetchSignalsAndSendUseCase,
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
    )
}
