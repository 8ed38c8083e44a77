/*
 * Provides the asynchronous header bidding token getter as
 * CommonInitAwaitingGetHeaderBiddingToken, combining a GetHeaderBiddingToken with the
 * initialization state, an initialization waiter, diagnostic sending and the session repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ServiceProviderInitialize1178(private val registry: ServicesRegistry): () -> GetAsyncHeaderBiddingToken {
    override fun invoke(): GetAsyncHeaderBiddingToken {
	// Resolving this provider also resolves AwaitInitialization, which
	// ServiceProviderInitialize1177 builds from a SessionRepository, so that repository type is
	// requested twice in one build, and whether both requests return the same instance depends on
	// the registry.
	return CommonInitAwaitingGetHeaderBiddingToken(
		registry.resolveService<GetHeaderBiddingToken>(key = ServiceKey("", GetHeaderBiddingToken::class)),
		registry.resolveService<SendDiagnosticEvent>(key = ServiceKey("", SendDiagnosticEvent::class)),
		registry.resolveService<GetInitializationState>(key = ServiceKey("", GetInitializationState::class)),
		registry.resolveService<AwaitInitialization>(key = ServiceKey("", AwaitInitialization::class)),
		registry.resolveService<SessionRepository>(key = ServiceKey("", SessionRepository::class)),
	)
    }
}
