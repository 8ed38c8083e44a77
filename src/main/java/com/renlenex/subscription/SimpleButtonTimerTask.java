package com.renlenex.subscription;

import android.widget.LinearLayout;

import com.renlenex.subscription.widgets.ui.SimpleButtonView;

import java.util.TimerTask;

import garteto.launchers.ActivityLauncher;

/**
 * Timer task that launches the simple button setup on the activity.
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

        // The task fires on the timer thread, so the launch is skipped once the activity is
        // finishing.
        if (!activity.isFinishing()) {
            scheduledExecutionTime();
            ActivityLauncher.launch(activity, new SubscriptionFullScreenVideoActivity$initSimpleButton$1$1$1 (layout, button, null));
        }
    }
}
