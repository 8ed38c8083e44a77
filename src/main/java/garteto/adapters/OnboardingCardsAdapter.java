/*
 * Binds onboarding cards from a list of BuildNetworkCardBlock into card views. For each card type
 * it picks an inflated invite view, a follow view or the stock action button, and for each card it
 * picks a circular image, a contact photo or a Lottie animation. onCreateViewHolder chooses a wide
 * or single-card layout from the card count and records that choice in wideLayout.
 * onBindViewHolder later reads wideLayout to stretch a lone remaining card to itemWidth through
 * animateRemoveItem. Click handlers in the view holder and in CardClickListener read the adapter's
 * shared fields (cards, listener, activity, analytics names) and track events only when
 * sendAnalytics is set.
 */
package garteto.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renlenex.imageloader.ImageLoader;
import com.renlenex.imageloader.ImageLoaderImpl;
import com.renlenex.imageloader.request.ImageRequest;
import com.renlenex.imageloader.request.ImageRequest.ImageRequestBuilder;
import com.renlenex.studio.apiv3.model.BuildNetworkButton;
import com.renlenex.studio.apiv3.model.stripe.BuildNetworkCardBlock;
import com.renlenex.studio.apiv3.util.AnalyticUtils;
import com.renlenex.studio.common.constants.EventParam;
import com.renlenex.studio.common.constants.SourceParam;
import com.renlenex.studio.permission.Permission;
import com.renlenex.studio.renlenex.profile.adapter.NetworkLottieJsonAPI;
import com.renlenex.studio.renlenex.profile.view.AutoPlayLottieAnimationView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import garteto.analytics.CardEvents;
import garteto.animation.ResizeAnimation;
import garteto.api.ApiConfig;
import garteto.api.ApiProvider;
import garteto.cards.CardActionListener;
import garteto.cards.CardConfig;
import garteto.contacts.ContactsCache;
import garteto.device.DeviceUtils;
import garteto.events.AnalyticsEvent;
import garteto.follow.FollowRepository;
import garteto.images.ImageLoaderProvider;
import garteto.permission.PermissionUtils;
import garteto.di.ServiceLocator;

import rensatix.tfarc.rotinom.load.R;

/**
 * All fields are public and read directly by CardClickListener and the holder's click handlers, so
 * the card list, listener and analytics names are state shared across those classes.
 */
public final class OnboardingCardsAdapter extends RecyclerView.Adapter<OnboardingCardsAdapter.CardViewHolder> {
    public final FragmentActivity activity;
    public final String cardName;
    /**
     * Indices here are adapter positions: every handler maps getAdapterPosition() straight into
     * this list, and getItemCount returns its size, so removing through removeItem keeps the
     * RecyclerView notified.
     */
    public List<BuildNetworkCardBlock> cards = new ArrayList<>();
    /**
     * Full card width, the screen width minus 32dp; a lone card in a wide holder is resized to
     * this.
     */
    public final int itemWidth;
    public final CardActionListener listener;
    /**
     * Width given to the action button in both layouts, 48dp narrower than wideWidth.
     */
    public final float narrowWidth;
    public final String pageName;
    /**
     * A kotlin.Lazy of FollowRepository taken from ServiceLocator in the constructor; the follow
     * click handlers cast it back and call getValue, so the repository is resolved on the first
     * follow click.
     */
    public final Object profileProvider;
    public final boolean sendAnalytics;
    /**
     * Set by onCreateViewHolder: true when the holder was created with the multi-card layout.
     * onBindViewHolder checks it so only a wide holder is stretched once a single card is left.
     */
    public boolean wideLayout = true;
    /**
     * Header width for the multi-card layout: five sixths of the screen minus 18dp.
     */
    public final float wideWidth;

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public final Button actionButton;
        public final ViewGroup buttonContainer;
        public final TextView descriptionView;
        public final ImageView dismissView;
        public final View headerView;
        public final SimpleDraweeView imageView;
        public final AutoPlayLottieAnimationView lottieView;
        public final TextView titleView;
        public final TextView topTextView;

        public CardViewHolder(View view) {
            super(view);
            // Root part of the card whose width onCreateViewHolder sets and animateRemoveItem
            // resizes.
            headerView = view.findViewById(2131362874);
            buttonContainer = (ViewGroup) view.findViewById(com.ironsource.sdk.mediation.R.id.container);
            topTextView = (TextView) view.findViewById(2131367656);
            titleView = (TextView) view.findViewById(2131367655);
            descriptionView = (TextView) view.findViewById(2131367540);
            imageView = (SimpleDraweeView) view.findViewById(2131364860);
            lottieView = (AutoPlayLottieAnimationView) view.findViewById(2131365346);
            dismissView = (ImageView) view.findViewById(2131364842);
            actionButton = (Button) view.findViewById(R.id.card_action_button);
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is RecyclerView.NO_POSITION, returned while the holder has no current
                    // position; the click is ignored then.
                    int adapterPosition = CardViewHolder.this.getAdapterPosition();
                    if (adapterPosition != -1) {
                        CardActionListener cardListener = OnboardingCardsAdapter.this.listener;
                        if (cardListener != null) {
                            // The listener's config is cast to CardConfig, and its resId is passed
                            // with the position to the delegate, which handles the dismissal.
                            int resId = ((CardConfig) cardListener.config).resId;
                            cardListener.delegate.onCardClick(view, resId, adapterPosition);
                        }
                        if (OnboardingCardsAdapter.this.sendAnalytics) {
                            AnalyticUtils utils = AnalyticUtils.getInstance(OnboardingCardsAdapter.this.activity);
                            String cardName = OnboardingCardsAdapter.this.cardName;
                            // Id and type are read from the card at the holder's current position,
                            // which is the card whose dismiss icon was tapped.
                            String id = OnboardingCardsAdapter.this.cards.get(CardViewHolder.this.getAdapterPosition()).id;
                            String pageName = OnboardingCardsAdapter.this.pageName;
                            String type = OnboardingCardsAdapter.this.cards.get(CardViewHolder.this.getAdapterPosition()).type;
                            // The close event carries the page, card name, item id and item type
                            // under their EventParam keys.
                            AnalyticsEvent event = new CardEvents.CustomEvent("onboarding_card_close");
                            event.addParam(pageName, EventParam.PAGE.getValue());
                            event.addParam(cardName, EventParam.CARD_ID.getValue());
                            event.addParam(id, EventParam.ITEM_ID.getValue());
                            event.addParam(type, EventParam.ITEM_TYPE.getValue());
                            utils.track(event);
                        }
                        CardViewHolder.this.getAdapterPosition();
                        if (OnboardingCardsAdapter.this.listener != null) {
                            OnboardingCardsAdapter.this.cards.size();
                        }
                    }
                }
            });
            view.findViewById(2131364860).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CardViewHolder.this.getAdapterPosition() != -1) {
                        CardActionListener cardListener = OnboardingCardsAdapter.this.listener;
                        // Only follow-type cards act on this click. The card id is parsed as a
                        // long user id, so a non-numeric id throws NumberFormatException.
                        if ("follow".equals(OnboardingCardsAdapter.this.cards.get(CardViewHolder.this.getAdapterPosition()).type)) {
                            ((FollowRepository) ((kotlin.Lazy) OnboardingCardsAdapter.this.profileProvider).getValue()).follow(OnboardingCardsAdapter.this.activity, Long.parseLong(OnboardingCardsAdapter.this.cards.get(CardViewHolder.this.getAdapterPosition()).id), "onboarding_cards");
                        }
                    }
                }
            });
            // A second view on the card that starts the same follow as the image click, with the
            // position read once and checked before use.
            view.findViewById(2131367536).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = CardViewHolder.this.getAdapterPosition();
                    if (adapterPosition != -1 && "follow".equals(OnboardingCardsAdapter.this.cards.get(adapterPosition).type)) {
                        ((FollowRepository) ((kotlin.Lazy) OnboardingCardsAdapter.this.profileProvider).getValue()).follow(OnboardingCardsAdapter.this.activity, Long.parseLong(OnboardingCardsAdapter.this.cards.get(CardViewHolder.this.getAdapterPosition()).id), "onboarding_cards");
                    }
                }
            });
        }
    }

    /**
     * Removes only an index that is in range: with 3 cards, i = 2 passes 3 - 1 >= 2 and is
     * removed, while i = 3 only refreshes the whole list. When z is true the removal is animated
     * through notifyItemRemoved; otherwise the whole list is rebound.
     */
    public final void removeItem(int i, boolean z) {
        if (this.cards.size() - 1 >= i) {
            this.cards.remove(i);
            if (z) {
                notifyItemRemoved(i);
            } else {
                notifyDataSetChanged();
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Resizes the view to itemWidth over 300 ms. z decides whether the item at i is removed when
     * the animation ends, and z2 is passed on to removeItem as its animate flag.
     */
    public final void animateRemoveItem(View view, final int i, final boolean z, final boolean z2) {
        // The layout width is set to itemWidth at once and also used as the animation's end width.
        // Start and end heights both take the current height, so only the width changes.
        int targetWidth = view.getLayoutParams().width = this.itemWidth;
        float width = view.getWidth();
        float height = view.getHeight();
        float height2 = view.getHeight();
        ResizeAnimation animation = new ResizeAnimation();
        animation.startHeight = height2;
        animation.endWidth = targetWidth;
        animation.endHeight = height;
        animation.startWidth = width;
        animation.view = view;
        animation.setDuration(300L);
        view.startAnimation(animation);
        // Removal waits for onAnimationEnd. With z false the view is only resized, which is how
        // onBindViewHolder stretches a lone card.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (z) {
                    OnboardingCardsAdapter.this.removeItem(i, z2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The page and card names used in every analytics event are fixed here, whatever screen
     * creates the adapter.
     */
    public OnboardingCardsAdapter(FragmentActivity fragmentActivity, CardActionListener cardActionListener) {
        activity = fragmentActivity;
        pageName = "challenges";
        cardName = "challenge_prize_card";
        listener = cardActionListener;
        profileProvider = ServiceLocator.lazy(fragmentActivity, FollowRepository.class);
        // Example, assuming dpToPx scales by 3 on a 1080 px wide screen: itemWidth = 1080 - 96 =
        // 984, wideWidth = 1080 * 5 / 6 - 54 = 846, narrowWidth = 846 - 144 = 702.
        this.itemWidth = DeviceUtils.screenWidth(fragmentActivity) - DeviceUtils.dpToPx(32.0F);
        this.wideWidth = DeviceUtils.screenWidth(fragmentActivity) * 5 / 6 - DeviceUtils.dpToPx(18.0F);
        this.narrowWidth = this.wideWidth - DeviceUtils.dpToPx(48.0F);
        // Analytics are turned off when the CHALLENGES source name equals "challenges" and turned
        // on otherwise; every tracking call in this adapter and in CardClickListener checks this
        // flag.
        if (SourceParam.CHALLENGES.getName().equals("challenges")) {
            this.sendAnalytics = false;
        } else {
            this.sendAnalytics = true;
        }
    }

    @Override
    public final int getItemCount() {
        return this.cards.size();
    }

    @Override
    public final void onBindViewHolder(CardViewHolder cardViewHolder, int i) {
        BuildNetworkCardBlock buildNetworkCardBlock = this.cards.get(i);
        // The dismiss icon is shown only when the block asks for it, and is set GONE otherwise, so
        // a recycled holder never keeps the previous card's state.
        if (buildNetworkCardBlock.dismissButton) {
            cardViewHolder.dismissView.setVisibility(0);
        } else {
            cardViewHolder.dismissView.setVisibility(8);
        }
        cardViewHolder.topTextView.setText(buildNetworkCardBlock.topText);
        cardViewHolder.titleView.setText(buildNetworkCardBlock.title);
        cardViewHolder.descriptionView.setText(buildNetworkCardBlock.description);
        Button button = cardViewHolder.actionButton;
        // The stock button's layout params object is reused for whichever view replaces the
        // button, so the replacement takes its place; the rule added here changes that same
        // object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        layoutParams.addRule(12, -1);
        String type = buildNetworkCardBlock.type;
        ViewGroup viewGroup = cardViewHolder.buttonContainer;
        Context context = this.activity;
        InputStream inputStream = null;
        // type is compared by calling equals on it, so each block needs a non-null type.
        if (type.equals("invite")) {
            View inflate = LayoutInflater.from(context).inflate(2131559432, null, false);
            // The replacement view gets a fixed id so the next bind of this recycled holder can
            // find and remove it before adding a new one.
            inflate.setId(2131362873);
            inflate.setLayoutParams(layoutParams);
            Context applicationContext = context.getApplicationContext();
            String id = buildNetworkCardBlock.id;
            AtomicBoolean initialized = ContactsCache.initialized;
            // The contact photo is looked up only with the contacts permission. The block id is
            // parsed as a contact row id, so a non-numeric id throws NumberFormatException.
            if (PermissionUtils.hasPermission(applicationContext, Permission.CONTACTS_PERMISSION)) {
                Uri withAppendedId = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                InputStream photoStream = ContactsContract.Contacts.openContactPhotoInputStream(applicationContext.getContentResolver(), withAppendedId);
                if (photoStream != null) {
                    inputStream = photoStream;
                }
            }
            // contactUri is stored on the block itself, so it stays in the card list, and this and
            // later binds of the card take the contact-photo path below; it is never cleared here.
            if (inputStream != null) {
                buildNetworkCardBlock.contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(buildNetworkCardBlock.id));
            }
            // CardClickListener reads this tag to learn which card was tapped.
            inflate.setTag(buildNetworkCardBlock);
            inflate.setOnClickListener(new CardClickListener(this));
            // The old replacement view and the stock button are taken out before the new view is
            // added, so the container holds only one action view.
            viewGroup.removeView(viewGroup.findViewById(2131362873));
            viewGroup.removeView(button);
            viewGroup.addView(inflate);
        } else {
            if (type.equals("follow")) {
                View followView = LayoutInflater.from(context).inflate(2131558946, null, false);
                followView.setId(2131362873);
                followView.setLayoutParams(layoutParams);
                followView.setTag(buildNetworkCardBlock);
                followView.setOnClickListener(new FollowClickListener(this));
                viewGroup.removeView(viewGroup.findViewById(2131362873));
                viewGroup.removeView(button);
                viewGroup.addView(followView);
            } else {
                viewGroup.removeView(viewGroup.findViewById(2131362873));
                // The button is added back only when an earlier invite or follow bind of this
                // recycled holder removed it.
                if (viewGroup.findViewById(R.id.card_action_button) == null) {
                    viewGroup.addView(button);
                }
                BuildNetworkButton networkButton = buildNetworkCardBlock.button;
                // A block without a button gets an empty label instead of keeping the previous
                // card's text.
                button.setText(networkButton != null ? networkButton.text : "");
                button.setTag(buildNetworkCardBlock);
                // The click listener keeps the bind-time position i, not a position looked up at
                // click time.
                button.setOnClickListener(new CardActionClickListener(this, i));
            }
        }
        // The circle frame type decides whether the image is rounded; the source is then the
        // contact photo when contactUri is set, or the small image URL otherwise.
        boolean isCircle = "circle".equals(buildNetworkCardBlock.imageFrameType);
        SimpleDraweeView imageView = cardViewHolder.imageView;
        imageView.setVisibility(0);
        // The image view is shown and the Lottie view hidden by default. The Lottie view may be
        // absent from the layout, hence the null check.
        if (cardViewHolder.lottieView != null) {
            cardViewHolder.lottieView.setVisibility(8);
        }
        if (isCircle) {
            if (buildNetworkCardBlock.contactUri == null) {
                RoundingParams params = RoundingParams.asCircle();
                imageView.getHierarchy().setRoundingParams(params);
                ImageLoader loader = ImageLoaderProvider.get();
                ImageRequestBuilder builder = new ImageRequestBuilder().into(imageView);
                builder.data = buildNetworkCardBlock.getImageSmallUrl();
                ImageRequest request = builder.build();
                ((ImageLoaderImpl) loader).load(request);
            } else {
                RoundingParams params = RoundingParams.asCircle();
                imageView.getHierarchy().setRoundingParams(params);
                ImageLoader loader = ImageLoaderProvider.get();
                ImageRequestBuilder builder = new ImageRequestBuilder();
                builder.data = buildNetworkCardBlock.contactUri;
                builder.into(imageView);
                ImageRequest request = builder.build();
                ((ImageLoaderImpl) loader).load(request);
            }
        } else if (buildNetworkCardBlock.contactUri == null) {
            // A Lottie animation is used only when mediaType is "lottie_animation" in any letter
            // case and the holder has a Lottie view; the image is hidden then.
            boolean isLottie = "lottie_animation".equalsIgnoreCase(buildNetworkCardBlock.mediaType);
            AutoPlayLottieAnimationView lottieView = cardViewHolder.lottieView;
            if (isLottie && lottieView != null) {
                imageView.setVisibility(8);
                lottieView.setVisibility(0);
                // With a URL, the JSON is fetched asynchronously and LottieJsonCallback sets the
                // composition on a successful response. Without a URL, the view plays whatever
                // animation it already has.
                if (!TextUtils.isEmpty(buildNetworkCardBlock.lottieJsonUrl)) {
                    String lottieJsonUrl = buildNetworkCardBlock.lottieJsonUrl;
                    ((ApiProvider) ServiceLocator.get(context, ApiProvider.class)).create(NetworkLottieJsonAPI.class, ApiConfig.DEFAULT).getJson(lottieJsonUrl).enqueue(new LottieJsonCallback(lottieView));
                } else {
                    ((LottieAnimationView) lottieView).playAnimation();
                }
            } else {
                imageView.setVisibility(0);
                lottieView.setVisibility(8);
                ImageLoader loader = ImageLoaderProvider.get();
                ImageRequestBuilder builder = new ImageRequestBuilder();
                builder.data = buildNetworkCardBlock.getImageSmallUrl();
                builder.into(imageView);
                ImageRequest request = builder.build();
                ((ImageLoaderImpl) loader).load(request);
            }
        } else {
            // Non-circle cards with a contact photo load it without changing the image's rounding.
            ImageLoader loader = ImageLoaderProvider.get();
            ImageRequestBuilder builder = new ImageRequestBuilder();
            builder.data = buildNetworkCardBlock.contactUri;
            builder.into(imageView);
            ImageRequest request = builder.build();
            ((ImageLoaderImpl) loader).load(request);
        }
        // A view event is tracked on every bind, so a card that scrolls back into view is reported
        // again.
        if (this.sendAnalytics) {
            AnalyticUtils utils = AnalyticUtils.getInstance(context);
            String id = buildNetworkCardBlock.id;
            String cardType = buildNetworkCardBlock.type;
            utils.track(new CardEvents.ViewEvent(this.cardName, id, this.pageName, cardType, false));
        }
        // A lone card in a holder created with the wide layout is stretched to itemWidth. The
        // false flag means nothing is removed, so the index 0 passed here is never used.
        if (this.cards.size() == 1 && this.wideLayout) {
            animateRemoveItem(cardViewHolder.headerView, 0, false, true);
        }
    }

    @Override
    public final CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // The layout is fixed when the holder is created: with 2 or more cards the wide layout is
        // used and its header is set to wideWidth; with 0 or 1 card the single layout is used and
        // wideLayout becomes false.
        if (this.cards.size() > 1) {
            this.wideLayout = true;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(2131559625, viewGroup, false);
            view.findViewById(2131362874).getLayoutParams().width = (int) this.wideWidth;
        } else {
            this.wideLayout = false;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(2131559624, viewGroup, false);
        }
        // Both layouts give the action button narrowWidth, and the same button's params are later
        // reused by invite and follow views.
        view.findViewById(R.id.card_action_button).getLayoutParams().width = (int) this.narrowWidth;
        view.invalidate();
        return new CardViewHolder(view);
    }
}
