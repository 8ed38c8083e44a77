package com.facebook.internal;

import com.inmobi.media.ga;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

/**
 * Runs one of several unrelated tasks chosen by the constructor argument.
 */
public final class D implements Runnable {
    public final int b;

    public D(int task) {
        this.b = task;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                // NativeProtocol's refresh of the protocol versions of every Facebook app on the
                // device, which then clears its updating flag: the real SDK runs it.
                NativeProtocol.updateAllAvailableProtocolVersionsAsync();
                return;
            case 1:
                VungleThreadPoolExecutor.a();
                return;
            case 2:
                ga.c();
                return;
            default:
                // The transport scheduler's receiver completes its job with an empty callback.
                return;
        }
    }
}
