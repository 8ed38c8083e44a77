/*
 * Brings the zoom target into view and then rebinds the zoom handler's binder to it. When
 * selectedPosition is above zero and the list has an OriginalPositionAdapter, it maps the
 * position, smooth-scrolls and rebinds once the list goes idle; otherwise it rebinds on a post to
 * view, against a child found directly in view. Both paths reset the binder, bind it to the viewId
 * child when that child is a ViewGroup, then apply it.
 */
package com.renlenex.studio.zoom;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenex.logger.PALog;

import garteto.adapter.OriginalPositionAdapter;
import garteto.zoom.ZoomHandler;
import garteto.zoom.ZoomViewBinder;

public final class ZoomScrollToPositionTask implements Runnable {
    public final ZoomAnimation zoomAnimation;
    public final View view;

    public ZoomScrollToPositionTask(ZoomAnimation zoomAnimation, View view) {
        this.zoomAnimation = zoomAnimation;
        this.view = view;
    }

    @Override
    public final void run() {
        // Position 0 never scrolls: it falls through to the direct rebind below, as does a missing
        // list or an adapter of another type.
        if (zoomAnimation.selectedPosition > 0) {
            final RecyclerView rv = (RecyclerView) view.findViewById(R.id.effect_list_rv);
            if (rv != null && rv.getAdapter() instanceof OriginalPositionAdapter) {
                // selectedPosition is translated through the adapter, and the translated value is
                // both the scroll target and the position later used to look up the view holder.
                final int position = ((OriginalPositionAdapter) rv.getAdapter()).getOriginalPosition(zoomAnimation.selectedPosition);
                rv.smoothScrollToPosition(position);
                final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // The listener removes itself on the first idle state the list
                            // delivers, so later scrolls of the list do not trigger another
                            // rebind.
                            recyclerView.removeOnScrollListener(this);
                            // holder is null when the item at position is not laid out, and then
                            // nothing is rebound.
                            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                            if (zoomAnimation.zoomHandler != null && holder != null) {
                                PALog.debug("rotate_test", "scroll idle for " + holder.toString());
                                ZoomHandler handler = zoomAnimation.zoomHandler;
                                View child = holder.itemView.findViewById(zoomAnimation.viewId);
                                ZoomViewBinder zoomImpl = handler.binder;
                                if (zoomImpl != null) {
                                    zoomImpl.reset();
                                    if (child != null && child instanceof ViewGroup) {
                                        handler.binder.bind((ViewGroup) child);
                                    }
                                    // apply() runs even when no ViewGroup child was found, so the
                                    // binder is applied right after reset without a new bind.
                                    handler.binder.apply();
                                }
                            }
                        }
                    }
                };
                rv.addOnScrollListener(listener);
                // When the item is already in place no scroll starts, so the idle state is
                // delivered here once the scroller has had its first frame.
                rv.postOnAnimation(new Runnable() {
                    @Override
                    public void run() {
                        if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            listener.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
                        }
                    }
                });
                return;
            }
        }

        // Fallback path: defers to view's message queue, then looks up the viewId child directly
        // in view rather than inside a list item.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (zoomAnimation.zoomHandler != null) {
                    ZoomHandler handler = zoomAnimation.zoomHandler;
                    View child = view.findViewById(zoomAnimation.viewId);
                    ZoomViewBinder zoomImpl = handler.binder;
                    if (zoomImpl != null) {
                        zoomImpl.reset();
                        if (child != null && child instanceof ViewGroup) {
                            handler.binder.bind((ViewGroup) child);
                        }

                        handler.binder.apply();

                    }
                }
            }
        });
    }
}
