/*
 * Bundles the activity, layout and button so that when a Timer fires, run can pass them to the
 * activity's showSimpleButton.
 */
package com.renlenex.subscription;

import android.widget.LinearLayout;

import com.renlenex.subscription.widgets.ui.SimpleButtonView;

import java.util.TimerTask;

/**
 * Timer task that shows the simple button on the activity.
 */
public final class SimpleButtonTimerTask extends TimerTask {
    public final SubscriptionFullScreenVideoActivity activity;
    public final LinearLayout layout;
    public final SimpleButtonView button;

    public SimpleButtonTimerTask(
            SubscriptionFullScreenVideoActivity activity,
            LinearLayout layout,
            SimpleButtonView button
    ) {
        this.activity = activity;
        this.layout = layout;
        this.button = button;
    }

    @Override
    public final void run() {

        // The finishing check skips the call when the timer fires after the activity has started
        // closing, so no button is shown on a screen that is going away.
        if (!activity.isFinishing()) {
            scheduledExecutionTime();
            activity.showSimpleButton(layout, button);
        }
    }
}
