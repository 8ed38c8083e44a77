/*
 * Works as a hand-written suspending collector: emit calls the holder's stateFlow.emit with the
 * caller's continuation, so the collecting coroutine suspends exactly when that downstream emit
 * suspends.
 */
package com.renlenex.subscription;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import garteto.model.SubscriptionUiState;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import garteto.user.UserSubscription;

/**
 * Copies each emitted SubscriptionUiState with sourceState's subscription info and forwards the copy to
 * targetCollector.stateFlow.
 */
public final class SubscriptionFlowCollector<T> implements FlowCollector {
    public final SubscriptionStateHolder targetCollector;
    public final UserSubscription sourceState;

    public SubscriptionFlowCollector(SubscriptionStateHolder targetCollector, UserSubscription sourceState) {
        this.targetCollector = targetCollector;
        this.sourceState = sourceState;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Values are cast without a check, so the upstream flow must emit only
        // SubscriptionUiState.
        SubscriptionUiState sourceSubData = (SubscriptionUiState) value;

        //transform state to target
        SubscriptionUiState newValue = sourceSubData.copy(sourceState.getUserSubscription());

        //emit target state to collector
        Object result = targetCollector.stateFlow.emit(newValue, continuation);

        // COROUTINE_SUSPENDED must be passed back unchanged so the coroutine machinery resumes the
        // caller later; any other result means the emit finished and is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }
}
