package com.facebook.internal;

public final class q implements t.a {
    public final FeatureManager.a a;
    public final FeatureManager.Feature b;

    public q(FeatureManager.a callback, FeatureManager.Feature feature) {
        this.a = callback;
        this.b = feature;
    }

    @Override
    public final void onCompleted() {
        // Passes FeatureManager.b's result for the feature to the callback once loading completes.
        this.a.q(FeatureManager.b(this.b));
    }
}
