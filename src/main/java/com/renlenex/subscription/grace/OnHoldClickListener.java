package com.renlenex.subscription.grace;

import android.view.View;

import androidx.lifecycle.s;

import com.renlenex.base.PABaseViewModel;

import garteto.lazy.LazyValue;
import garteto.observers.ResultObserver;

/**
 * Requests the current package id, observes the result, and tracks the click as "main".
 */
public final class OnHoldClickListener implements View.OnClickListener {
    public final OnHoldFragment fragment;

    public OnHoldClickListener(OnHoldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        final OnHoldFragment fragment = this.fragment;

        GraceOnHoldViewModel viewModel = (GraceOnHoldViewModel) ((LazyValue) fragment.viewModelLazy).getValue();
        // The observer is tied to the fragment's view lifecycle, and each click adds another one.
        PABaseViewModel.Companion.launch(viewModel, new GraceOnHoldViewModel$getCurrentPackageId$1(viewModel, null));

        ((s) ((GraceOnHoldViewModel) ((LazyValue) fragment.viewModelLazy).getValue()).currentPackageId).e(
                fragment.getViewLifecycleOwner(),
                new ResultObserver(fragment, 1));

        ((GraceOnHoldViewModel) ((LazyValue) fragment.viewModelLazy).getValue()).trackAction("main");
    }
}
