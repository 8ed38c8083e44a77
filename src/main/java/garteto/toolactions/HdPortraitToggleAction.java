/*
 * Wraps one HD portrait fragment as a no-argument callback that, depending on kind, either resets
 * the tool or reports whether it is active.
 */
package garteto.toolactions;

import com.ixmebex.studio.impl.auto.HdPortraitFragment;
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment;
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HdPortraitToggleAction implements Function0 {
    public final int kind;
    public final HdPortraitFragment fragment;

    public HdPortraitToggleAction(HdPortraitFragment hdPortraitFragment, int i) {
        this.kind = i;
        this.fragment = hdPortraitFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HdPortraitFragment hdPortraitFragment = this.fragment;
                int i = HdPortraitFragment.initMarker;
                // Kind 0 clears the processing flag first and then resets the shared view model
                // only if one exists. It returns Unit either way.
                hdPortraitFragment.setProcessing(false);
                BeautifySharedViewModel sharedViewModel = hdPortraitFragment.getSharedViewModel();
                if (sharedViewModel != null) {
                    sharedViewModel.resetState();
                }
                return Unit.INSTANCE;
            default:
                HdPortraitFragment hdPortraitFragment2 = this.fragment;
                int i2 = HdPortraitFragment.initMarker;
                // Every kind except 0 returns the same active check as kind 0 of
                // HdPortraitStateAction, giving false when the fragment has no shared view model.
                BeautifySharedViewModel sharedViewModel2 = ((BeautifyBaseFragment) hdPortraitFragment2).getSharedViewModel();
                return Boolean.valueOf(sharedViewModel2 != null ? sharedViewModel2.isActive() : false);
        }
    }
}
