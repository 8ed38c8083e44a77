package com.facebook.internal;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.ga;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.util.Iterator;

import garteto.crash.CrashShield;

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
                // While CrashShield flags E the work is skipped; any throwable goes to CrashShield
                // instead of propagating.
                if (!CrashShield.isCrashing(E.class)) {
                    try {
                        try {
                            Iterator it = E.c_3.iterator();
                            while (it.hasNext()) {
                                ((E.e) it.next()).a(true);
                            }
                        } finally {
                            // The flag is reset even when a callback throws.
                            E.e.set(false);
                        }
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(E.class, th);
                    }
                }
                return;
            case 1:
                VungleThreadPoolExecutor.a();
                return;
            case 2:
                ga.c();
                return;
            default:
                int value = AlarmManagerSchedulerBroadcastReceiver.a_4;
                return;
        }
    }
}
