/*
 * Shows a grid of artists whose ids arrive as one comma-separated argument, fetching them in
 * batches of 40 through a paging loader, and handles taps on their images, follow buttons and
 * profiles. onCreate sets up the services, the grid config and the adapter, splits the ids, and
 * puts the first batch in the request params before attaching the loader. Each later load-more
 * moves to the next batch through loadNextUserIdsPage before calling loadPage. Image taps log a
 * photo_open event and stack a photo browser fragment in a fresh container on the host, which is
 * cast to BaseActivity2. A result for request code 13 with RESULT_OK follows, in one call, every
 * listed user already marked as followed.
 */
package garteto.artists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renlenex.image.ImageItem;
import com.renlenex.logger.PALog;
import com.renlenex.studio.adapter.RecyclerViewAdapter;
import com.renlenex.studio.apiv3.IntrospectiveArrayList;
import com.renlenex.studio.apiv3.model.ParamWithUserData;
import com.renlenex.studio.apiv3.util.AnalyticUtils;
import com.renlenex.studio.common.constants.EventParam;
import com.renlenex.studio.common.constants.SourceParam;
import com.renlenex.studio.model.ItemControl;
import com.renlenex.studio.renlenex.PagingDataLoader;
import com.renlenex.studio.renlenex.PagingFragment;
import com.renlenex.studio.renlenex.profile.util.FollowActions;
import com.renlenex.studio.renlenex.profile.util.UserSocialActionsKt;
import com.renlenex.studio.profile.service.RecentFollowedArtistsAPI;
import com.renlenex.user.model.ViewerUser;


import java.util.ArrayList;
import java.util.List;

import garteto.base.BaseActivity2;
import garteto.adapter.ArtistsAdapter;
import garteto.analytics.EventFactory;
import garteto.api.ApiConfig;
import garteto.api.ApiProvider;
import garteto.common.ActivityLauncher;
import garteto.common.EmptyStateFactory;
import garteto.di.ServiceLocator;
import garteto.dialog.ProgressDialog;
import garteto.events.AnalyticsEvent;
import garteto.follow.FollowHelper;
import garteto.gallery.GalleryFragmentFactory;
import garteto.listeners.PageLoadListener;
import garteto.loading.PageLoad;
import garteto.navigation.ProfileNavigator;
import garteto.network.NetworkUtils;
import garteto.params.RequestParams;
import garteto.request.RecentFollowedArtistsRequest;
import garteto.usersession.UserSession;
import garteto.util.DialogUtils;
import garteto.zoom.ZoomListener;

import rensatix.tfarc.rotinom.load.R;

import unnamed.FragmentAction;
import unnamed.FragmentCallback;

public class InterestedArtistsFragment extends PagingFragment implements RecyclerViewAdapter.ItemControlListener {

    public static final int FIRST_PAGE = 0;
    public final String sourceName = "interestedArtists";
    public ArtistsAdapter adapter;
    /**
     * Index in userIds where the next batch starts; it grows by 40 per batch and can pass
     * userIds.length, after which no new ids are written.
     */
    public int pageOffset = 0;
    public ZoomListener zoomListener;
    public RecentFollowedArtistsRequest request;
    /**
     * Cleared when a follow starts, so further FOLLOW taps are ignored while it stays false.
     */
    public boolean canFollow = true;
    public ProgressDialog loadingDialog;
    public ProfileNavigator userSocialActionsRouter;
    public UserSession followAllAvailability;
    /**
     * Ids split from the extra.user.ids argument; it stays null when no arguments were passed, and
     * loadNextUserIdsPage reads its length.
     */
    public String[] userIds;
    public FollowHelper followHelper;
    /**
     * Read from the activity intent in onCreate; null selects the default source values used for
     * follow and profile actions.
     */
    public SourceParam sourceParam;

    public InterestedArtistsFragment() {
        // The instance is not retained across configuration changes, so onCreate rebuilds the
        // request, adapter and id batches.
        setRetainInstance(false);
    }

    // Puts the next batch of up to 40 user ids into the request params.
    public final void loadNextUserIdsPage() {
        // Params are created on first use and then cast to ParamWithUserData to carry the ids.
        if (request.params == null) {
            request.params = new RequestParams();
        }
        int offset = pageOffset;
        // Once pageOffset reaches the end, nothing is written and the params keep the previous
        // batch.
        if (offset < userIds.length) {
            int to;
            // Caps the batch at the array end: with 95 ids and offset 80, to is 95 and ids 80 to
            // 94 are sent.
            if ((offset + 40) > userIds.length) {
                to = userIds.length;
            } else {
                to = offset + 40;
            }
            String ids = "";
            for (int i = offset; i < to; i++) {
                // Commas go between ids but not after the last one, so three ids give a,b,c.
                ids += userIds[i] + (i != to - 1 ? "," : "");
            }
            ((ParamWithUserData) request.params).setUserIds(ids);
            // Advances by a full 40 even for a short final batch; in the example above, pageOffset
            // becomes 120, past the 95 ids.
            pageOffset += 40;
        }
    }

    @Override
    public final void onPageLoaded(int pageNum) {
        super.onPageLoaded(pageNum);
        // An empty list while online shows the friends-list error state. sourceName is a final
        // constant equal to interestedArtists, so every other case, offline empties included,
        // disables nested scrolling.
        if (adapter.items.isEmpty() && NetworkUtils.isConnected(getActivity())) {
            showEmptyState(EmptyStateFactory.create(getActivity(), R.string.sl_error_for_friends_list));
        } else if (sourceName.equals("interestedArtists")) {
            super.recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public final void onItemControl(int position, ItemControl control, Object... objects) {
        ViewerUser user;
        switch (control) {
            // Both controls open the photo browser. position indexes the adapter row when falling
            // back to that user's images and also the image list, and only the image list is
            // bounds-checked.
            case IMAGE:
            case STICKER:
                List<ImageItem> items = null;
                if (zoomListener != null) {
                    // Tells the host that an image is being opened before the browser appears.
                    zoomListener.setOpeningImage(true);
                }
                // A caller-supplied image list is taken from objects[0] only when at least two
                // extras are passed; otherwise the tapped user's own images are used.
                if (objects != null && objects.length > 1) {
                    items = (IntrospectiveArrayList<ImageItem>) objects[0];
                }
                if (items == null) {
                    user = (ViewerUser) adapter.items.get(position);
                    items = user.getImages();
                }
                String tag = ActivityLauncher.TAG;
                // An out-of-range position skips both the event and the browser, though
                // setOpeningImage(true) has already been called.
                if (position >= 0 && position < items.size()) {
                    ImageItem image = items.get(position);
                    boolean isFollowed = false;
                    String sourceValue = "";
                    if (image != null) {
                        isFollowed = image.getUser().isFollowing();
                    }
                    // A null image still opens the browser, but with an empty source value and no
                    // event tracked.
                    if (image != null) {
                        sourceValue = SourceParam.MESSAGING_ARTISTS_LIST.getValue();
                        String photoId = String.valueOf(image.getId());
                        boolean isPrivate = !image.isPublic();
                        boolean isHistory = image.isHistory();
                        boolean isPaid = image.isPaid();
                        String license = image.getLicense();
                        AnalyticsEvent event = new EventFactory.NamedEvent("photo_open");
                        event.put(sourceValue, EventParam.SOURCE.getValue());
                        event.put(photoId, EventParam.PHOTO_ID.getValue());
                        event.put(isPrivate, EventParam.IS_PRIVATE.getValue());
                        event.put(EventFactory.photoBrowserFor(sourceValue), EventParam.PHOTO_BROWSER.getValue());
                        event.put(isHistory, EventParam.IS_HISTORY.getValue());
                        event.put(isPaid, EventParam.IS_PAID.getValue());
                        event.put(license, EventParam.LICENSE.getValue());
                        // History photos also tag the card type as an edit-history card.
                        if (isHistory) {
                            event.put(SourceParam.EDIT_HISTORY_CARD.getValue(), EventParam.CARD_TYPE.getValue());
                        }
                        event.put(isFollowed, EventParam.IS_FOLLOWING.getValue());
                        event.put(position, EventParam.POSITION.getValue());
                        AnalyticUtils.getInstance().track(event);
                    }
                    // The bundle holds the whole list plus the tapped position, and the host's
                    // zoom animation records this class as its source.
                    Bundle bundle = ActivityLauncher.createBrowserBundle(items, getActivity(), position, "", sourceValue);
                    ((BaseActivity2) getActivity()).getZoomAnimation().sourceClassName = this.getClass().getName();

                    // Host the photo browser in a new full-size container on top of the gallery frame.
                    FragmentActivity activity = getActivity();
                    // A generated id gives each browser its own container, so several can stack on
                    // the gallery frame.
                    int viewId = View.generateViewId();
                    View container = new FrameLayout(activity);
                    container.setFitsSystemWindows(true);
                    // -1 is MATCH_PARENT for both dimensions, so the container fills the gallery
                    // frame.
                    container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    container.setId(viewId);
                    BaseActivity2 baseActivity = (BaseActivity2) activity;
                    // Registering the id lets the activity count how many pagers are open.
                    baseActivity.verticalPagerIds.add(Integer.valueOf(viewId));
                    baseActivity.getGalleryItemFragmentFrame().addView(container);
                    Fragment fragment = ((GalleryFragmentFactory) ServiceLocator.get(activity, GalleryFragmentFactory.class))
                            .create();
                    fragment.setArguments(bundle);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // With more than five pagers registered, the new one included, the oldest is
                    // removed in the same transaction that adds the new fragment.
                    if (((BaseActivity2) activity).verticalPagerIds.size() > 5) {
                        ActivityLauncher.removeOldestPager(activity, transaction);
                    }
                    transaction.add(container.getId(), fragment, "show_fragment" + container.getId());
                    // Allowing state loss lets the commit run even after the activity has saved
                    // its state, though such a transaction is not restored.
                    transaction.commitAllowingStateLoss();
                }
                break;
            case FOLLOW:
                user = (ViewerUser) adapter.items.get(position);
                // canFollow is cleared before calling FollowActions, so a second tap cannot start
                // another follow.
                if (!canFollow) {
                    break;
                }
                canFollow = false;
                // Source falls back to NOTIFICATION_USER_GROUP when sourceParam is null or
                // NOTIFICATIONS; FollowResultCallback receives this fragment and the row position.
                FollowActions.follow(
                        user, null, this,
                        new FollowResultCallback(this, position, 0),
                        null,
                        (sourceParam == null || SourceParam.NOTIFICATIONS.equals(sourceParam)) ?
                                SourceParam.NOTIFICATION_USER_GROUP.getValue() :
                                sourceParam.getValue(),
                        false, null, followHelper
                );
                break;
            case USER:
                user = (ViewerUser) adapter.items.get(position);
                // Opens the tapped user's profile and reports NOTIFICATIONS as the source when the
                // intent carried none.
                userSocialActionsRouter.openProfile(
                        getActivity(), 14, user, user.getId(), "", "",
                        sourceParam == null ? SourceParam.NOTIFICATIONS.getValue() : sourceParam.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // zoomListener stays null if the host does not implement ZoomListener, and image taps then
        // skip setOpeningImage.
        if (getActivity() instanceof ZoomListener) {
            zoomListener = (ZoomListener) getActivity();
        }
        setupLoading(false, true, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK.
        if (requestCode == 13 && resultCode == -1) {
            final List<ViewerUser> copy = new ArrayList<>();
            try {
                // Iterates a read-only view of the adapter items; any exception, such as a failed
                // cast, is logged and the users collected so far are kept.
                for (final ViewerUser user : (List<ViewerUser>) (List) java.util.Collections.unmodifiableList(adapter.items)) {
                    if (user.isFollowing()) {
                        copy.add(user);
                    }
                }
            } catch (Exception e) {
                PALog.d("n", "followAll", e);
            }
            // Nothing is sent when no listed user is marked as following or the session is logged
            // out.
            if (!copy.isEmpty() && followAllAvailability.isLoggedIn()) {
                String userIds = String.valueOf(copy.get(0).getId());
                // For ids 5, 7 and 9 this starts with 5, adds a comma, then 7, a comma since 1 <
                // 2, then 9, giving 5,7,9; the i > 0 test always holds inside the loop.
                if (copy.size() > 1) {
                    userIds += ",";
                    for (int i = 1; i < copy.size(); ++i) {
                        final ViewerUser user2 = copy.get(i);
                        userIds += user2.getId();
                        if (i > 0 && i < copy.size() - 1) {
                            userIds += ",";
                        }
                    }
                }
                UserSocialActionsKt.followUsers(
                        getViewLifecycleOwner(),
                        userIds,
                        new FragmentAction(this, 17),
                        new FragmentCallback(this, 16)
                );
                // The progress dialog is shown once the follow request has been started.
                DialogUtils.show(loadingDialog);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request wraps an API built with the default config. The navigator, session and
        // follow helper come from the service locator, and the last two are resolved through lazy
        // handles straight away.
        RecentFollowedArtistsAPI recentFollowedArtistsAPI = ((ApiProvider) ServiceLocator.get(getContext(), ApiProvider.class)).create(RecentFollowedArtistsAPI.class, ApiConfig.DEFAULT);

        request = new RecentFollowedArtistsRequest(recentFollowedArtistsAPI);
        userSocialActionsRouter = (ProfileNavigator) ServiceLocator.get(requireContext(), ProfileNavigator.class);
        followAllAvailability = (UserSession) ServiceLocator.lazy(requireContext(), UserSession.class).getValue();
        followHelper = (FollowHelper) ServiceLocator.lazy(requireContext(), FollowHelper.class).getValue();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setIndeterminate(true);

        // The same column count is used in both orientations, and one spacing value serves both
        // axes.
        int columnNumber = getResources().getInteger(R.integer.interested_artists_columns);
        int padding = getResources().getInteger(R.integer.interested_artists_spacing);

        RecyclerViewAdapter.ViewStyle gridView = RecyclerViewAdapter.ViewStyle.GRID;
        PagingFragment.Config.Builder builder = new PagingFragment.Config.Builder(getResources());

        builder.columnCount = columnNumber;
        builder.columnCountLandscape = columnNumber;
        builder.horizontalSpacing = padding;
        builder.verticalSpacing = padding;
        builder.viewStyle(gridView);
        builder.dividersEnabled = false;

        // The config is applied before the activity check, so it is set even if onCreate returns
        // early.
        applyConfig(builder.build());

        Activity activity = getActivity();
        // A missing or finishing activity stops setup here, leaving userIds, the adapter and the
        // paging listener unset.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        setupViews();

        Intent intent = null;
        if (getArguments() != null) {
            // Ids come from a single comma-separated argument; if that key is absent, getString
            // returns null and split throws.
            userIds = getArguments().getString("extra.user.ids").split(",");
        }

        if (getActivity() != null) {
            intent = getActivity().getIntent();
        }

        sourceParam = SourceParam.detachFrom(intent);

        // An existing adapter is reset instead of replaced; a new one reports item taps back to
        // this fragment.
        if (adapter != null) {
            adapter.reset();
        } else {
            adapter = new ArtistsAdapter(getActivity(), this);
        }

        // Puts the first batch of up to 40 ids into the params before the loader is built on this
        // request.
        loadNextUserIdsPage();

        PagingDataLoader pagingHelper = new PagingDataLoader(request, adapter);
        attachAdapter(adapter, pagingHelper, false);

        // Each load-more first moves to the next 40 ids and then requests the page; page results
        // need no extra handling here.
        pagingController.pageLoadListener = new PageLoadListener() {
            @Override
            public final void onPageLoadResult(PageLoad.Result result) {
            }

            @Override
            public final void onLoadMore() {
                loadNextUserIdsPage();
                loadPage(null);
            }
        };
    }
}
