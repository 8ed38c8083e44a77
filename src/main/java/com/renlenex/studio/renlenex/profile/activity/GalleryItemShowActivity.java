/*
 * Shows gallery items in an item fragment that ActivityLauncher opens. When opened from comments,
 * onCreate takes the parcelled item list from the intent and opens the fragment at the given
 * position right away. Otherwise it asks the view model to load one item by id and observes two
 * LiveData streams with observers that share a list and this activity. showItemViewer appends an
 * item, applies the stored edit-history flag and opens the fragment at index 0. Replay-preview
 * mode locks portrait, clears translucent status and re-enters immersive full screen on each
 * resume.
 */
package com.renlenex.studio.renlenex.profile.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.ironsource.sdk.mediation.R;
import com.renlenex.image.ImageItem;
import com.renlenex.imagebrowser.ImageBrowserApiViewModel;
import com.renlenex.social.SocialViewModel;

import java.util.ArrayList;

import garteto.base.BaseActivity2;
import garteto.common.ActivityLauncher;
import garteto.itemclick.ItemClickListener;
import garteto.itemobservers.ItemsObserver;
import garteto.observers.ImagesObserver;
import garteto.state.ItemState;
import garteto.di.ServiceLocator;

public class GalleryItemShowActivity extends BaseActivity2 implements ItemClickListener {
    public static final int UNSET_VALUE = 0;
    public ImageBrowserApiViewModel viewModel;
    /**
     * Holds the item id and edit-history flag used for loading; showItemViewer copies the flag
     * onto each shown item.
     */
    public final ItemState itemState = new ItemState();
    public View loadingView;
    public boolean isFromComments;
    public String source;
    public String origin;
    public boolean isEditHistory;
    public boolean showReplayPreview;

    /**
     * Hides the loading view, creates the zoom animation only if none exists, and opens the
     * fragment at position 0 with remixes turned off. Nothing opens when the fragment frame is
     * null.
     */
    public final void showItemViewer(ArrayList<ImageItem> items, ImageItem item) {
        item.setEditHistory(itemState.editHistory);
        items.add(item);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (getZoomAnimation() == null) {
            setZoomAnimation(createZoomAnimation());
        }
        FrameLayout galleryItemFragmentFrame = getGalleryItemFragmentFrame();
        String launcherTag = ActivityLauncher.tag;
        if (items.size() > 0) {
            Bundle arguments = ActivityLauncher.createArguments(items, this, 0, origin, source);
            arguments.putBoolean("intent.extra.SHOW_REMIXES", false);
            if (galleryItemFragmentFrame != null) {
                ActivityLauncher.openItemFragment(this, arguments);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Defers to the base handling only while more than one vertical pager id is stacked;
        // otherwise the activity finishes directly.
        if (super.verticalPagerIds.size() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so the orientation lock and window flag apply before the
        // layout is inflated.
        if (getIntent().getExtras() != null) {
            showReplayPreview = getIntent().getExtras().getBoolean("show_replay_preview", false);
        }
        if (showReplayPreview) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(2131559327);
        loadingView = findViewById(R.id.loading_pb);
        viewModel = (ImageBrowserApiViewModel) ServiceLocator.getViewModel(this, ImageBrowserApiViewModel.class);
        if (getIntent().getExtras() != null) {
            isFromComments = getIntent().getExtras().getBoolean("is_from_comments", false);
            // Defaults to "deep_link" for source and a single space for origin when the extras
            // lack them.
            source = getIntent().getExtras().getString("source", "deep_link");
            origin = getIntent().getExtras().getString("origin", " ");
            isEditHistory = getIntent().getExtras().getBoolean("edit_history", false);
            final String sid = getIntent().getExtras().getString("source_sid", "");
            final int itemPosition = getIntent().getExtras().getInt("item_position_key", 0);
            // Runs only on first creation, so a recreated activity neither restarts the load nor
            // opens a second fragment.
            if (savedInstanceState == null) {
                boolean isSticker;
                boolean isShopItem;
                if (isFromComments) {
                    if (getIntent().getExtras() != null) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        findViewById(R.id.content).setBackgroundColor(Color.WHITE);
                        final ArrayList<ImageItem> imageItems = getIntent().getExtras().getParcelableArrayList("items_list_key");
                        setZoomAnimation(createZoomAnimation());
                        FrameLayout galleryItemFragmentFrame = getGalleryItemFragmentFrame();
                        String launcherTag = ActivityLauncher.tag;
                        // The position must be below the list size; with 3 items, position 3 opens
                        // nothing.
                        if (imageItems != null && imageItems.size() > itemPosition) {
                            Bundle arguments = ActivityLauncher.createArguments(imageItems, this, itemPosition, "", source);
                            arguments.putBoolean("intent.extra.SHOW_REMIXES", false);
                            if (galleryItemFragmentFrame != null) {
                                ActivityLauncher.openItemFragment(this, arguments);
                            }
                        }
                    }
                } else {
                    final ArrayList<ImageItem> imageLists = new ArrayList<>();
                    final ImageItem imageItem = new ImageItem();
                    // getLong without a default yields 0 when "item_id" is absent.
                    itemState.itemId = getIntent().getExtras().getLong("item_id");
                    itemState.editHistory = isEditHistory;
                    isSticker = getIntent().getExtras().getBoolean("is_sticker", false);
                    isShopItem = getIntent().getExtras().getBoolean("is_shop_item", false);
                    // The observers registered next use this activity as lifecycle owner, so they
                    // stop receiving updates once it is destroyed.
                    viewModel.loadItem(itemState.itemId, isSticker, itemState.editHistory, isShopItem, false, "", "");
                    ((MutableLiveData) ((SocialViewModel) (Object) viewModel).imagesLiveData).observe(this, new ImagesObserver(1, imageLists, this));
                    ((MutableLiveData) ((SocialViewModel) (Object) viewModel).lastItemLiveData).observe(this, new ItemsObserver(this, 1, imageItem, imageLists));
                }
            }
        } else {
            loadingView.setVisibility(View.GONE);
        }
        if (getIntent().getExtras() != null) {
            final boolean showBottomNavigationBar = getIntent().getExtras().getBoolean("show_bottom_navigation_bar", true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("a", 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (showReplayPreview) {
            // immersive sticky full screen: hides the status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
