/*
 * Binds a ConstraintLayout screen holding a constraint Barrier, an inner ConstraintLayout, two
 * lists, a divider, a FrameLayout, an overlay drawer view, a settings container and a top
 * navigation bar. The static bind method finds each child by resource id through ViewFinder, in a
 * fixed order. It builds the binding only when every lookup succeeds and throws otherwise. Some
 * children are looked up only to confirm they exist and are not kept in fields.
 */
package garteto.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.centeralignedrv.CenterAlignedRecyclerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.ds.renlenex.view.loader.RenlenexLoader;
import com.renlenex.editor.ui.nux.NuxApplyCancelToolbar;
import com.renlenex.effect.settings.SettingsContainer;
import garteto.views.ViewFinder;

public final class RecyclerBarrierBinding implements ViewBinding {
    /**
     * A Barrier places itself at the outer edge of the views it references, so other views can be
     * constrained against it.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * This list is separate from recyclerView: it is a CenterAlignedRecyclerView and bind finds it
     * under its own id.
     */
    @NonNull
    public final CenterAlignedRecyclerView alignedRecyclerView;
    @NonNull
    public final View divider;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SettingsContainer settingsContainer;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TopNavigationView topNavigation;

    /**
     * The inner ConstraintLayout is the third argument and the plain RecyclerView the fourth,
     * which is not the order of the fields; bind supplies them in this order.
     */
    public RecyclerBarrierBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Barrier barrier, @NonNull ConstraintLayout constraintLayout2, @NonNull RecyclerView recyclerView, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull OverlayDrawerView overlayDrawerView, @NonNull CenterAlignedRecyclerView centerAlignedRecyclerView, @NonNull SettingsContainer settingsContainer, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.barrier = barrier;
        this.contentLayout = constraintLayout2;
        this.recyclerView = recyclerView;
        this.divider = view;
        this.frameLayout = frameLayout;
        this.drawerView = overlayDrawerView;
        this.alignedRecyclerView = centerAlignedRecyclerView;
        this.settingsContainer = settingsContainer;
        this.topNavigation = topNavigationView;
    }

    // Looks up every required child of the given root; the id of the first missing one is reported.
    @NonNull
    public static RecyclerBarrierBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress. When a lookup returns null, the code
        // falls through the nested ifs to the throw with the failing id still in i.
        int i = 2131362410;
        Barrier barrier = (Barrier) ViewFinder.findChildViewById(i, view);
        if (barrier != null) {
            i = 2131362506;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
            if (constraintLayout != null) {
                i = 2131363079;
                // This FrameLayout must exist but is not kept; a null result still ends the bind
                // with this id.
                if (((FrameLayout) ViewFinder.findChildViewById(i, view)) != null) {
                    i = 2131363075;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i, view);
                    if (recyclerView != null) {
                        i = 2131363205;
                        View divider = ViewFinder.findChildViewById(i, view);
                        if (divider != null) {
                            i = 2131363984;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(i, view);
                            if (frameLayout != null) {
                                // The root itself is cast here, only after the earlier lookups
                                // succeed. A root that is not a ConstraintLayout therefore fails
                                // with ClassCastException instead of the missing-view error.
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                i = 2131365868;
                                // The loader view is required but not stored in the binding.
                                if (((RenlenexLoader) ViewFinder.findChildViewById(i, view)) != null) {
                                    i = 2131365870;
                                    OverlayDrawerView overlayDrawerView = (OverlayDrawerView) ViewFinder.findChildViewById(i, view);
                                    if (overlayDrawerView != null) {
                                        i = 2131365984;
                                        CenterAlignedRecyclerView centerAlignedRecyclerView = (CenterAlignedRecyclerView) ViewFinder.findChildViewById(i, view);
                                        if (centerAlignedRecyclerView != null) {
                                            i = 2131366202;
                                            if (((FrameLayout) ViewFinder.findChildViewById(i, view)) != null) {
                                                i = 2131366769;
                                                SettingsContainer settingsContainer = (SettingsContainer) ViewFinder.findChildViewById(i, view);
                                                if (settingsContainer != null) {
                                                    i = 2131367717;
                                                    // The apply/cancel toolbar is likewise only checked
                                                    // for presence.
                                                    if (((NuxApplyCancelToolbar) ViewFinder.findChildViewById(i, view)) != null) {
                                                        i = 2131367773;
                                                        TopNavigationView topNavigationView = (TopNavigationView) ViewFinder.findChildViewById(i, view);
                                                        if (topNavigationView != null) {
                                                            return new RecyclerBarrierBinding(constraintLayout2, barrier, constraintLayout, recyclerView, divider, frameLayout, overlayDrawerView, centerAlignedRecyclerView, settingsContainer, topNavigationView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. For example, if the divider lookup fails, i
        // still holds the id assigned just before it, no later ids are tried, and the message
        // carries that id's resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
