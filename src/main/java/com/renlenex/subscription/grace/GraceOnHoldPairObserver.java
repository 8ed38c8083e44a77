/*
 * Handles the on-hold Pair that follows the day type: depending on needsDayCheck it asks the view
 * model to check whether the day was shown, or shows the data at once. Either way it then observes
 * dayShownState with an OnHoldResultObserver carrying the pair, and a null pair closes the
 * activity.
 */
package com.renlenex.subscription.grace;

import androidx.lifecycle.MutableLiveData;

import com.renlenex.base.PABaseViewModel;

import kotlin.Pair;

import androidx.lifecycle.Observer;

public final class GraceOnHoldPairObserver implements Observer {

    public final GraceOnHoldActivity activity;

    public GraceOnHoldPairObserver(GraceOnHoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {

        final Pair onHoldData = (Pair) o;

        if (onHoldData != null) {

            if (activity.needsDayCheck) {

                GraceOnHoldViewModel viewModel = activity.getViewModel();
                viewModel.checkLiveDataForDayIsShown();

            } else {
                activity.showOnHoldData(onHoldData);
            }

            ((MutableLiveData) activity.getViewModel().dayShownState).observe(
                    activity,
                    new garteto.callbacks.OnHoldResultObserver(1, activity, onHoldData));

        } else {
            activity.finish();
        }
    }
}
