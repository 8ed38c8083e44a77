/*
 * Switch listener on the fake-subscription screen that stores the switch state in the view model
 * as a string and then updates the fragment's state.
 */
package com.renlenex.subscription.fakesubs;

import android.widget.CompoundButton;

public final class FakeSubscriptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final boolean showOnCheck;
    public final boolean showOnUncheck;
    public final FakeSubscriptionFragment fragment;

    public FakeSubscriptionCheckedListener(
            FakeSubscriptionFragment fragment,
            boolean showOnCheck,
            boolean showOnUncheck
    ) {
        this.fragment = fragment;
        this.showOnCheck = showOnCheck;
        this.showOnUncheck = showOnUncheck;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Changes made while the switch is not pressed, such as setChecked from code, are ignored.
        if (fragment.getBinding().fakeSubscriptionSwitch.isPressed()) {
            // Unchecking clears the view model cache before the new status is stored.
            if (!isChecked) {
                fragment.getViewModel().clearCache();
            }
            fragment.getViewModel().setFakeSubscriptionStatusValue(String.valueOf(isChecked));
            boolean isShow = fragment.getViewModel().subsInfoUseCase.getSubscriptionStatus().isSubscribed;
            if (isChecked) {
                // A check updates state to true when either flag is set; an uncheck always updates
                // it to false.
                if (showOnCheck || showOnUncheck) {
                    fragment.updateState(true);
                } else {
                    fragment.updateState(false);
                }
            } else {
                fragment.updateState(false);
            }
        }
    }
}
