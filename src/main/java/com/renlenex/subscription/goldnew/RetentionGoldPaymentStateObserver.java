/*
 * Observer for a nullable Boolean on the retention gold page that switches the payment state view
 * between loading and status. Any non-null value, true or false, triggers a subscription recheck
 * and shows the loading view; null hides loading and shows the status view.
 */
package com.renlenex.subscription.goldnew;

import android.view.View;

import com.renlenex.subscription.gold.PaymentStateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import garteto.databinding.PaymentStateViewBinding;

public final class RetentionGoldPaymentStateObserver implements Function1 {

    public final RetentionGoldPageFragment fragment;

    public RetentionGoldPaymentStateObserver(RetentionGoldPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {

        final Boolean tokenDetected = (Boolean) o;
        if (tokenDetected != null) {
            final RetentionGoldPageViewModel viewModel = fragment.getViewModel();
            // checkSubscriptionState is called with true before the views switch, and it runs even
            // when the payment state view is absent.
            viewModel.checkSubscriptionState(true);
            // paymentStateView and its binding may both be null, in which case the visibility
            // changes are skipped.
            final PaymentStateView stateView = fragment.paymentStateView;
            if (stateView != null) {
                PaymentStateViewBinding binding = stateView.binding;
                if (binding != null) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                }
                if (binding != null) {
                    binding.statusView.setVisibility(View.GONE);
                }
            }
        } else {
            final PaymentStateView stateView = fragment.paymentStateView;
            if (stateView != null) {
                PaymentStateViewBinding binding = stateView.binding;
                if (binding != null) {
                    binding.loadingView.setVisibility(View.GONE);
                }
                if (binding != null) {
                    binding.statusView.setVisibility(View.VISIBLE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
