/*
 * Observes the day type for the grace on-hold activity: a non-null value is passed to the view
 * model, after which onHoldData is observed with a GraceOnHoldPairObserver, while null closes the
 * activity.
 */
package com.renlenex.subscription.grace;

import androidx.lifecycle.MutableLiveData;

import com.renlenex.base.PABaseViewModel;

import androidx.lifecycle.Observer;

public final class GraceOnHoldDayTypeObserver implements Observer {

    public final GraceOnHoldActivity activity;

    public GraceOnHoldDayTypeObserver(GraceOnHoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {

        final Integer dayType = (Integer) o;

        if (dayType != null) {
            GraceOnHoldViewModel viewModel = activity.getViewModel();
            viewModel.getDayType(dayType.intValue());
            ((MutableLiveData) activity.getViewModel().onHoldData).observe(activity, new GraceOnHoldPairObserver(activity));
        } else {
            activity.finish();
        }
    }
}
