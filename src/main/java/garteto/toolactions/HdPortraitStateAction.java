/*
 * Wraps one HD portrait fragment as a no-argument callback whose result depends on the kind passed
 * at construction.
 */
package garteto.toolactions;

import com.ixmebex.studio.impl.auto.HdPortraitFragment;
import com.ixmebex.studio.impl.auto.OnlineToolViewModel;
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment;
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

public final class HdPortraitStateAction implements Function0 {
    public final int kind;
    public final HdPortraitFragment fragment;

    public HdPortraitStateAction(HdPortraitFragment hdPortraitFragment, int i) {
        this.kind = i;
        this.fragment = hdPortraitFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields whether the fragment's shared view model is active, or false when there is
        // none. Any other kind yields the state field of the fragment's lazily held view model,
        // which the first getValue call creates.
        switch (this.kind) {
            case 0:
                HdPortraitFragment hdPortraitFragment = this.fragment;
                int i = HdPortraitFragment.initMarker;
                BeautifySharedViewModel sharedViewModel = ((BeautifyBaseFragment) hdPortraitFragment).getSharedViewModel();
                return Boolean.valueOf(sharedViewModel != null ? sharedViewModel.isActive() : false);
            default:
                HdPortraitFragment hdPortraitFragment2 = this.fragment;
                int i2 = HdPortraitFragment.initMarker;
                return ((OnlineToolViewModel) ((Lazy) hdPortraitFragment2.viewModelLazy).getValue()).state;
        }
    }
}
