/*
 * Packs three unrelated no-argument callbacks into one class. Kind picks the branch, and target is
 * cast to the type that branch needs, so a target of the wrong type fails with ClassCastException
 * only when invoke runs.
 */
package garteto.toolactions;

import com.ixmebex.studio.impl.auto.AutoToolFragment;
import com.ixmebex.studio.impl.auto.HdPortraitFragment;
import com.ixmebex.studio.impl.auto.OnlineToolViewModel;
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

public final class ToolFragmentAction implements Function0 {
    public final int kind;
    public final Object target;

    public ToolFragmentAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // 0: leaves the auto tool, 1: returns the HD portrait view model, otherwise: the list or an empty one
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = AutoToolFragment.initMarker;
                AutoToolFragment autoToolFragment = (AutoToolFragment) this.target;
                BeautifySharedViewModel sharedViewModel = autoToolFragment.getSharedViewModel();
                // A missing shared view model counts as inactive and leads to cancelTool.
                // closeTool runs only when the view model exists and reports active.
                if (sharedViewModel != null && sharedViewModel.isActive()) {
                    autoToolFragment.closeTool();
                } else {
                    autoToolFragment.cancelTool();
                }
                return Unit.INSTANCE;
            case 1:
                int i2 = HdPortraitFragment.initMarker;
                return (OnlineToolViewModel) ((Lazy) ((HdPortraitFragment) this.target).viewModelLazy).getValue();
            default:
                ArrayList arrayList = (ArrayList) this.target;
                // A null list becomes Kotlin's shared empty list, so this branch never returns
                // null.
                return arrayList == null ? EmptyList.INSTANCE : arrayList;
        }
    }
}
