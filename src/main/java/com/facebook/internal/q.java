package com.facebook.internal;

public final class q implements FetchedAppGateKeepersManager.Callback {
    public final FeatureManager.Callback a;
    public final FeatureManager.Feature b;

    public q(FeatureManager.Callback callback, FeatureManager.Feature feature) {
        this.a = callback;
        this.b = feature;
    }

    @Override
    public final void onCompleted() {
        // Passes FeatureManager.isEnabled's result for the feature to the callback once loading completes.
        this.a.onCompleted(FeatureManager.isEnabled(this.b));
    }
}
