/*
 * Provides a base fragment for a paged vertical list. Subclasses supply the layout manager,
 * adapter, progress view and presenter through abstract hooks. onViewCreated calls these hooks in
 * a fixed order, then connects pull-to-refresh, the adapter's load-more callback and scroll
 * events. initContent and load-more are passed to the shared presenter. onItemsLoaded and loadData
 * clear the loading state and, when there is no network, show either the offline alert or a
 * full-screen empty state. The views it works with (contentContainer, swipeRefreshLayout,
 * alertView) are inherited from AlertFragment, and some are bound here.
 */
package garteto.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlenex.studio.adapter.RecyclerViewAdapter;
import com.renlenex.studio.model.ItemControl;

import java.util.List;

import garteto.adapterlistener.AdapterListener;
import garteto.paging.PageLoader;
import garteto.network.NetworkUtils;
import garteto.topsitems.TopsItemModel;
import garteto.dispatch.RefreshTask;
import garteto.shop.ShopDialogCallback;
import garteto.common.EmptyStateFactory;
import garteto.device.DeviceUtils;

import rensatix.tfarc.rotinom.load.R;

public abstract class AbstractListFragment<T extends RecyclerViewAdapter, V> extends AlertFragment implements RecyclerViewAdapter.ItemControlListener {

    public T adapter;
    public RecyclerView recyclerView;
    public PageLoader presenter;
    public FrameLayout progressContainer;
    public LinearLayoutManager layoutManager;

    public long userId;
    public View placeholderView;

    @NonNull
    public abstract LinearLayoutManager createLayoutManager();

    /**
     * Must assign adapter, because onViewCreated passes it straight to the RecyclerView and
     * enables pagination on it.
     */
    public abstract void setupAdapter();

    public abstract View createProgressView();

    /**
     * Must assign presenter, because initContent, pull-to-refresh and load-more all call it
     * without a null check.
     */
    public abstract void setupPresenter();

    /**
     * Called on every scroll event by the listener added in onViewCreated; the default does
     * nothing.
     */
    public void onScrolled() {
    }

    /**
     * Hides a leftover offline alert before refreshing, so it does not stay over a reload that may
     * now succeed.
     */
    @Override
    public final void initContent() {
        if (alertView.isShowing()) {
            alertView.hide();
        }
        presenter.refresh();
    }

    public final void setPlaceholderVisible(boolean visible) {
        placeholderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The base version ignores partNumber and items; it only resets the screen so a subclass can
     * append the items afterwards. It does nothing once the activity is gone or finishing, because
     * the views and context are no longer usable.
     */
    public void onItemsLoaded(final int partNumber, List items) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        setSwipeRefreshVisible(true);
        // Removes any empty-state view shown earlier by showContent, so the list becomes visible
        // again.
        if (contentContainer != null) {
            contentContainer.setVisibility(View.GONE);
            contentContainer.removeAllViews();
        }
        hideLoadingState();
        // When offline, the alert is only shown if it is not already up, which avoids showing it
        // twice.
        if (!NetworkUtils.isConnected(getActivity()) && !alertView.isShowing()) {
            alertView.show();
        }
    }

    public void loadData() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideLoadingState();
        // The offline case depends on what is already loaded. An empty adapter gets a full-screen
        // empty state sized to the device; a list that already has items keeps them and only shows
        // the alert.
        if (!NetworkUtils.isConnected(getActivity())) {
            if (adapter.isEmpty()) {
                showContent(EmptyStateFactory.createView(getActivity(),
                        DeviceUtils.getDeviceWidth(getActivity()),
                        DeviceUtils.getDeviceHeight(getActivity()), false, new ShopDialogCallback(this, 16)));
            } else if (!alertView.isShowing()) {
                alertView.show();
            }
        }
    }

    @Override
    public void onItemControl(int position, ItemControl control, Object... data) {
    }

    /**
     * Stops both loading indicators: the pull-to-refresh spinner and the centered progress view.
     */
    public final void hideLoadingState() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment_tops_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the adapter and load-more listener are created, so presenter is in place
        // before any callback can reach it.
        setupPresenter();

        placeholderView = view.findViewById(R.id.placeholder_view);
        contentContainer = view.findViewById(R.id.content_container);
        layoutManager = createLayoutManager();
        recyclerView = view.findViewById(R.id.tops_list_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        setupAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setPaginationEnabled(true);
        progressContainer = view.findViewById(R.id.tops_list_progress_container);
        // Clears the container first so that it holds only one progress view when the view is
        // created again.
        progressContainer.removeAllViews();
        progressContainer.addView(createProgressView());

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshTask(this, 9));
        // When the adapter reaches its end it asks the presenter for the next page; item selection
        // is ignored here.
        adapter.adapterListener = new AdapterListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }

            @Override
            public void onItemSelected(TopsItemModel model) {
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AbstractListFragment.this.onScrolled();
            }
        });
    }
}
