/*
 * Click handler for a grace or on-hold action button that dispatches on the button's action
 * string. A blank action closes the host activity; fix_payment or resume_subscription asks the
 * view model for the current package id and observes it with an ImagesObserver; any other action
 * is opened as a deep link, after which the activity is closed.
 */
package com.renlenex.subscription.grace;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.renlenex.base.PABaseViewModel;

import kotlin.text.StringsKt;

import garteto.navigation.DeepLinkRouter;
import garteto.grace.ImagesObserver;
import garteto.model.ActionButton;

public final class GraceOnHoldClickListener implements View.OnClickListener {

    public final ActionButton button;
    public final GraceOnHoldFragment fragment;
    public final String source;
    /**
     * Holds the observer added by the previous fix-action click so it can be detached before a new
     * one is added, leaving at most one such observer from this listener on currentPackageId.
     */
    private ImagesObserver packageIdObserver;

    public GraceOnHoldClickListener(ActionButton button, GraceOnHoldFragment fragment, String source) {
        this.button = button;
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {

        // if empty just close fragment-activity
        if (StringsKt.isBlank(button.action)) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {

            final String action = button.action;
            final GraceOnHoldFragment fragment = this.fragment;

            // Only these two exact, case-sensitive strings take the observer path.
            boolean isFixAction = action.equals("fix_payment") || action.equals("resume_subscription");
            if (isFixAction) {
                GraceOnHoldViewModel viewModel = fragment.getViewModel();
                // This path does not finish the activity. Each click replaces this listener's
                // ImagesObserver on currentPackageId that carries the action.
                MutableLiveData packageId = (MutableLiveData)viewModel.currentPackageId;
                if (packageIdObserver != null) {
                    packageId.removeObserver(packageIdObserver);
                }
                viewModel.getCurrentPackageId();
                packageIdObserver = new ImagesObserver(0, action, fragment);
                packageId.observe(fragment, packageIdObserver);
            } else {
                Context context = fragment.getContext();
                DeepLinkRouter.open(context, action);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        // Tracking runs after every branch, including after finish() has been requested.
        fragment.getViewModel().trackAction(source);
    }
}
