/*
 * Click handler on the on-hold fragment that requests the current package id, observes it with a
 * ResultObserver tied to the fragment's view lifecycle, and tracks the click as main.
 */
package com.renlenex.subscription.grace;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.renlenex.base.PABaseViewModel;

import kotlin.Lazy;
import garteto.observers.ResultObserver;

public final class OnHoldClickListener implements View.OnClickListener {
    public final OnHoldFragment fragment;

    public OnHoldClickListener(OnHoldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        final OnHoldFragment fragment = this.fragment;

        // The view model is read through the fragment's Lazy on each use; after the first
        // initialization the same instance is returned.
        GraceOnHoldViewModel viewModel = (GraceOnHoldViewModel) ((Lazy) fragment.viewModelLazy).getValue();
        viewModel.getCurrentPackageId();

        ((MutableLiveData) ((GraceOnHoldViewModel) ((Lazy) fragment.viewModelLazy).getValue()).currentPackageId).observe(
                fragment.getViewLifecycleOwner(),
                new ResultObserver(fragment, 1));

        ((GraceOnHoldViewModel) ((Lazy) fragment.viewModelLazy).getValue()).trackAction("main");
    }
}
