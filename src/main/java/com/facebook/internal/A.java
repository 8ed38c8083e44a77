/*
 * A two-field holder whose role depends on the constructor used and the methods called. Built
 * empty, b is a mutable HashMap and a() caches an unmodifiable copy of it in c. Built with two
 * values, it either acts as an item callback holding a fragment and a browser item, or as a
 * subtitle whose c is an ascending list of Long event times and whose b holds one cue list per
 * time at the same index. Calling a method whose role the fields don't match fails with a
 * ClassCastException.
 */
package com.facebook.internal;

import android.view.View;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.renlenex.imagebrowser.ui.fragment.ImageBrowserItemFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garteto.callback.ItemCallback;
import garteto.imagebrowser.BrowserItem;

public final class A implements ItemCallback, Subtitle {
    public Object b;
    public Object c;

    public A() {
        this.b = new HashMap();
    }

    public A(Object first, Object second) {
        this.b = first;
        this.c = second;
    }

    /**
     * Synchronized so that concurrent first calls build only one snapshot; once it is cached,
     * later changes to the map in b aren't reflected.
     */
    public final synchronized Map a() {
        if (((Map) this.c) == null) {
            this.c = Collections.unmodifiableMap(new HashMap((HashMap) this.b));
        }
        return (Map) this.c;
    }

    @Override
    public final long getEventTime(int index) {
        boolean inRange = true;
        // Indexes below zero or at or past the list size are rejected by checkArgument.
        Assertions.checkArgument(index >= 0);
        ArrayList arrayList = (ArrayList) this.c;
        if (index >= arrayList.size()) {
            inRange = false;
        }
        Assertions.checkArgument(inRange);
        return ((Long) arrayList.get(index)).longValue();
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f() {
        ImageBrowserItemFragment imageBrowserItemFragment = (ImageBrowserItemFragment) this.b;
        View view = imageBrowserItemFragment.getView();
        // getView is null when the fragment has no view, and then nothing is posted.
        if (view != null) {
            // Posting defers the runnable to the view's UI thread queue.
            view.post(new com.facebook.appevents.j(2, imageBrowserItemFragment, (BrowserItem) this.c));
        }
    }

    @Override
    public final int getEventTimeCount() {
        return ((ArrayList) this.c).size();
    }

    @Override
    public final int getNextEventTimeIndex(long time) {
        Long valueOf = Long.valueOf(time);
        int sdkInt = Util.SDK_INT;
        ArrayList arrayList = (ArrayList) this.c;
        int binarySearch = Collections.binarySearch(arrayList, valueOf);
        if (binarySearch < 0) {
            // A miss returns -(insertion point) - 1, and XOR with -1 turns it back into the
            // insertion point: for times [0, 10, 20], time 5 gives -2, then 1.
            binarySearch ^= -1;
        } else {
            int size = arrayList.size();
            // Moves past every entry equal to the searched time.
            while (true) {
                // Example: with times [0, 10, 10, 20], time 10 ends at index 3, the first time
                // after 10.
                binarySearch++;
                if (binarySearch >= size || ((Comparable) arrayList.get(binarySearch)).compareTo(valueOf) != 0) {
                    break;
                }
            }
        }
        // Times at or after the last entry give -1.
        return binarySearch >= arrayList.size() ? -1 : binarySearch;
    }

    @Override
    public final List<Cue> getCues(long time) {
        Long valueOf = Long.valueOf(time);
        // Finds the last event time not after time, or -1 when time precedes the first; for times
        // [0, 10, 20], time 15 gives 1, and cue list 1 is returned.
        int index = Util.binarySearchFloor((ArrayList) this.c, valueOf, true, false);
        if (index == -1) {
            return Collections.emptyList();
        }
        return (List) ((ArrayList) this.b).get(index);
    }
}
