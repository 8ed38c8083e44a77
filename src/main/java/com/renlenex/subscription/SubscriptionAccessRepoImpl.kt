/*
 * Reports whether the signed-in user holds a PA subscription grant, as a Flow run on the injected
 * dispatcher, and asks the backend to provide subscription access for an order. The user id from
 * UserSession drives both the login check and the user-id header sent to the scopes endpoint, with
 * -1 counted as no user in both places. Calls go through safeCall, and the scopes in a response
 * are turned into the boolean by SubscriptionPaUserGrantedDescrypter.
 */
package com.renlenex.subscription

import com.renlenex.studio.ads.SubscriptionPaUserGrantedDescrypter
import com.renlenex.studio.ads.SubscriptionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import garteto.subscriptiondata.PaSubscriptionRequest
import garteto.subscriptiondomain.SubscriptionAccessRepo
import garteto.usersession.UserSession

class SubscriptionAccessRepoImpl(
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    private val apiService: SubscriptionApiService,
    private val userStateManager: UserSession
) : SubscriptionAccessRepo {

    override fun requestPAUserSubscriptionGranted(actionSource: String, invalidateCache: Boolean): Flow<Boolean?> {
        // Nothing runs until the flow is collected; each collection reads the user id and calls
        // the API again, and every path emits exactly one value.
        val result = flow {
            val userId = userStateManager.getUserId()
            if (userId == -1L) {
                emit(false)
                return@flow
            }
            val result2 = safeCall {
                apiService.getPaSubscription(
                    userId.toString(),
                    actionSource,
                    PaSubscriptionRequest(invalidateCache)
                )
            }
            if (result2 == null) {
                // no response: fall back to the subscription service's own flag
                emit(SubscriptionService.getInstance().getFreemiumFlag())
            } else {
                val data = result2.data
                // A response whose data is null counts as not granted, which differs from a null
                // response that defers to the freemium flag.
                if (data == null) {
                    emit(false)
                } else {
                    val digest = data.scopes
                    emit(SubscriptionPaUserGrantedDescrypter.digestGranted(digest))
                }
            }
        }.flowOn(dispatcher)
        return result
    }

    override fun isLoggedIn(): Boolean = userStateManager.getUserId() != -1L

    override suspend fun provideAccess(originalOrderId: String) {
        val result = safeCall { apiService.provideSubscriptionAccess(originalOrderId) }
    }


}
