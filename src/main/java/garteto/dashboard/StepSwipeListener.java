/*
 * Turns swipe gestures on the dashboard's SwipeableView into step changes by calling the
 * StepShowerView's stepListener with the next or previous index. It stays within 0 to stepCount-1:
 * with stepCount 4 and currentStep 3, a swipe to the next step does nothing.
 */
package garteto.dashboard;

import com.renlenex.studio.renlenex.profile.view.SwipeableView;

public final class StepSwipeListener implements SwipeableView.OnSwipeListener {

    public final DashboardFragment dashboard;

    public StepSwipeListener(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onNextStep() {
        if (dashboard.stepShowerView.currentStep != dashboard.stepShowerView.stepCount - 1) {
            dashboard.stepShowerView.stepListener.onStepSelected(dashboard.stepShowerView.currentStep + 1);
        }
    }

    @Override
    public void onPreviousStep() {
        if (dashboard.stepShowerView.currentStep != 0) {
            dashboard.stepShowerView.stepListener.onStepSelected(dashboard.stepShowerView.currentStep - 1);
        }
    }
}
