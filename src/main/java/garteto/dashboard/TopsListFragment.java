/*
 * Lists a user's top photos or top stickers, chosen by pageType ("top-photos" by default, any
 * other value is treated as the other kind). setupPresenter builds a TopsRequest that holds
 * StatsAPI and a TopsQuery with user id, type and sort. onViewCreated then restores the last sort
 * for this page type from static fields on TopsRequest and applies it; that refresh performs the
 * first load. Loaded pages are appended by onItemsLoaded, sticker pages are tagged first, and
 * tapping an item opens a zoom view.
 */
package garteto.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renlenex.image.ImageItem;
import com.renlenex.studio.model.ItemControl;
import com.renlenex.studio.profile.datasource.api.StatsAPI;
import com.renlenex.studio.views.RenlenexProgressBar;
import com.renlenex.studio.zoom.ZoomAnimation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import garteto.query.TopsQuery;
import garteto.device.DeviceUtils;
import garteto.itemclick.ItemClickAction;
import garteto.topsadapter.TopsAdapter;
import garteto.presenters.TopsPresenter;
import garteto.requests.TopsRequest;
import garteto.usersession.UserSession;
import garteto.imageutils.ImageItemUtils;
import garteto.imageitems.StickerItem;
import garteto.di.ServiceLocator;
import garteto.base.BaseActivity2;
import garteto.api.ApiConfig;
import garteto.api.ApiProvider;

import rensatix.tfarc.rotinom.load.R;

public class TopsListFragment extends AbstractListFragment<TopsAdapter, ImageItem> {

    /**
     * Must be set before onViewCreated, because setupAdapter and setupPresenter copy it at that
     * point.
     */
    public String pageType = "top-photos";
    public String sortKey;
    public UserSession statsViewModel;

    /**
     * Calls super first to clear loading state, then re-enables pull-to-refresh, which applySort
     * disabled. For "top-stickers" every non-null item is marked "sticker" before the page is
     * appended to the adapter.
     */
    @Override
    public final void onItemsLoaded(final int partNumber, List items) {
        super.onItemsLoaded(partNumber, items);
        swipeRefreshLayout.setEnabled(true);
        if ("top-stickers".equals(pageType) && items != null) {
            for (ImageItem item : (List<ImageItem>) items) {
                if (item != null) {
                    item.setType("sticker");
                }
            }
        }
        adapter.addItems(items);
    }

    @Override
    @NonNull
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public final void setupAdapter() {
        adapter = new TopsAdapter(this);
        adapter.pageType = pageType;
    }

    @Override
    public final View createProgressView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        final RenlenexProgressBar progressBar = new RenlenexProgressBar(getActivity());
        // Builds a square 24dp progress bar centered in the progress container.
        final int size = DeviceUtils.dpToPx(24.0F);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        return progressBar;
    }

    @Override
    public final void setupPresenter() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ApiProvider apiProvider = (ApiProvider) ServiceLocator.get(context, ApiProvider.class);
        StatsAPI statsApi = apiProvider.create(StatsAPI.class, ApiConfig.DEFAULT);
        long id = userId;
        String typeRaw = pageType;
        TopsRequest params = new TopsRequest();
        params.statsApi = statsApi;
        params.topsType = typeRaw;
        // Creates the query if the request has none, so the user id, type and sort below always
        // have a target.
        if ((TopsQuery) params.query == null) {
            params.query = new TopsQuery();
        }
        ((TopsQuery) params.query).setUserId(id);
        TopsQuery query = (TopsQuery) params.query;
        query.type = typeRaw;
        // The starting sort is "likes" for top photos and "uses" for any other type; onViewCreated
        // then replaces it through applySort.
        query.sort = "top-photos".equals(typeRaw) ? "likes" : "uses";
        TopsPresenter presenter = new TopsPresenter();
        presenter.view = this;
        presenter.request = params;
        this.presenter = presenter;
    }

    /**
     * Starts from a default label for the page type, then a known sort key replaces it. isForList
     * chooses between the two string families. For example, "comments" with isForList false gives
     * profile_tops_list_sort_comments, and an unknown key keeps the default. Returns "" when the
     * activity is gone or finishing.
     */
    public final String getSortLabel(String sortKey, boolean isForList) {
        int labelId = "top-photos".equals(pageType) ? R.string.profile_tops_list_sort_likes : R.string.profile_tops_list_sort_uses;
        switch (sortKey) {
            case "likes":
                labelId = isForList ? R.string.profile_tops_sort_likes : R.string.profile_tops_list_sort_likes;
                break;
            case "comments":
                labelId = isForList ? R.string.profile_tops_sort_comments : R.string.profile_tops_list_sort_comments;
                break;
            case "saved":
                labelId = isForList ? R.string.profile_tops_sort_saved : R.string.profile_tops_list_sort_saved;
                break;
            case "forks":
                labelId = isForList ? R.string.profile_tops_sort_forks : R.string.profile_tops_list_sort_forks;
                break;
            case "views":
                labelId = isForList ? R.string.profile_tops_sort_views : R.string.profile_tops_list_sort_views;
                break;
            case "uses":
                labelId = isForList ? R.string.profile_tops_sort_uses : R.string.profile_tops_list_sort_uses;
                break;
        }
        return getActivity() != null && !getActivity().isFinishing() ? getActivity().getResources().getString(labelId) : "";
    }

    /**
     * Does nothing without a presenter. Otherwise it shows the centered progress view, stops the
     * pull spinner, jumps to the top and blocks pull-to-refresh until onItemsLoaded re-enables it.
     * It then stores the key on the fragment, the label on the adapter and the sort on the query,
     * and refreshes.
     */
    public final void applySort(final String sortLabel, final String sortKey) {
        if (presenter != null) {
            progressContainer.setVisibility(View.VISIBLE);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            recyclerView.scrollToPosition(0);
            swipeRefreshLayout.setEnabled(false);
            this.sortKey = sortKey;
            ((TopsAdapter) adapter).sortLabel = sortLabel;
            TopsPresenter topsPresenter = (TopsPresenter) presenter;
            TopsRequest request = topsPresenter.request;
            TopsQuery query = (TopsQuery) request.query;
            if (query != null) {
                query.sort = sortKey;
            }
            // Remember the chosen sort per page type
            if ("top-photos".equals(request.topsType)) {
                // These are static fields, so every instance of this fragment in the process
                // shares the remembered key for its page type.
                TopsRequest.topPhotosSortKey = sortKey;
            } else {
                TopsRequest.otherTopsSortKey = sortKey;
            }
            topsPresenter.refresh();
        }
    }

    @Override
    public final void onItemControl(final int position, final ItemControl action, final Object... data) {
        // Only item taps are handled. data[0] is the image item and the optional data[1] is its
        // view; both are needed for the zoom. The host activity must be a BaseActivity2.
        if (action == ItemControl.ITEM) {
            ImageItem item = (ImageItem) data[0];
            SimpleDraweeView imageView = data.length > 1 ? (SimpleDraweeView) data[1] : null;
            if (item != null && imageView != null && getActivity() != null) {
                ZoomAnimation.startFromActivity((BaseActivity2) getActivity(),
                        true, imageView,
                        position, position,
                        ((StickerItem) item).isSticker(),
                        ImageItemUtils.previewOf(item),
                        new ItemClickAction(1, this, item));
            }
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        // super builds the presenter, adapter and views, so applySort below has everything it
        // changes.
        super.onViewCreated(view, savedInstanceState);
        statsViewModel = (UserSession) ServiceLocator.getLiveData(getContext(), UserSession.class).getValue();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String sortKey;
        // Uses the remembered sort if there is one. For example, a first visit to top stickers
        // gets "uses" and the label from getSortLabel("uses", false), which is
        // profile_tops_list_sort_uses.
        if ("top-photos".equals(pageType)) {
            sortKey = TopsRequest.topPhotosSortKey != null ? TopsRequest.topPhotosSortKey : "likes";
        } else {
            sortKey = TopsRequest.otherTopsSortKey != null ? TopsRequest.otherTopsSortKey : "uses";
        }
        this.sortKey = sortKey;
        // Applying the sort also triggers the presenter refresh that loads the first page.
        applySort(getSortLabel(sortKey, false), this.sortKey);
    }
}
