/*
 * Lists viewer users in a RecyclerView, with an optional first row that holds an action button.
 * When that row exists, positions are shifted by headerOffset, so onBindViewHolder subtracts it to
 * reach the items index. The extra row is dropped when the list is empty. Each user row shows the
 * handle, the name (with a suffix for the signed-in user), a follow button whose state
 * ProfileToolbarController sets, a contact photo when one exists, and the avatar. Row and follow
 * clicks go through ItemClickListener and ClickRouter, while the extra row reports its button to
 * the base click listener with position -1.
 */
package garteto.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.renlenex.view.button.RenlenexButton;
import com.ds.renlenex.view.text.RenlenexTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renlenex.imageloader.ImageLoader;
import com.renlenex.imageloader.ImageLoaderImpl;
import com.renlenex.imageloader.request.ImageRequest;
import com.renlenex.imageloader.request.ImageRequest.ImageRequestBuilder;
import com.renlenex.studio.adapter.RecyclerViewAdapter;
import com.renlenex.studio.model.ItemControl;
import com.renlenex.user.model.UserImageUtils;
import com.renlenex.user.model.ViewerUser;
import com.renlenex.user.userstate.UserStateSingleton;

import java.util.Collections;
import java.util.List;

import garteto.bindings.ViewerUserBinding;
import garteto.images.ImageLoaderProvider;
import garteto.callbacks4.ItemClickListener;
import garteto.projectfiles.ClickRouter;
import garteto.toolbar.ProfileToolbarController;

import rensatix.tfarc.rotinom.load.R;

import unnamed.ToStringHelper;

public final class ViewerUserAdapter extends RecyclerViewAdapter<ViewerUser, RecyclerView.ViewHolder> {

    public final ProfileToolbarController actionListener;
    public final boolean hasHeader;
    // Position shift caused by the optional header row
    public final int headerOffset;
    /**
     * Read only when the extra row's holder is created: 0 picks one button label and any other
     * value picks the other, so a later change does not relabel an existing holder.
     */
    public int buttonMode;

    public ViewerUserAdapter(ProfileToolbarController actionListener, boolean hasHeader) {
        super(null);
        this.hasHeader = hasHeader;
        this.actionListener = actionListener;
        headerOffset = hasHeader ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no rows, not even the extra one; with 3 users and a header the count
        // is 4, and without a header it is 3.
        return super.items.isEmpty() ? 0 : hasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 1 is the extra row at position 0, which is built as a FooterViewHolder; every other
        // position, and every position when there is no header, is a user row of type 2.
        return (i == 0 && !super.items.isEmpty() && hasHeader) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder e, int i) {
        // The base binding runs for every position, including the extra row, before the type check
        // returns early.
        super.onBindItem(e, i);
        if (getItemViewType(i) != 2 || !(e instanceof UserViewHolder)) {
            return;
        }
        UserViewHolder userViewHolder = (UserViewHolder) e;
        int i2 = i - headerOffset;
        // Example with a header: position 1 maps to items index 0. An index past the list yields
        // null and leaves the row unbound.
        ViewerUser viewerUser = super.getItemCount() > i2 ? (ViewerUser) super.items.get(i2) : null;
        if (viewerUser != null) {
            // The signed-in user's own entry gets a suffix after the name
            boolean z = viewerUser.getId() == UserStateSingleton.INSTANCE.getManager().getUser().getId();
            String name = viewerUser.getName();
            String concat = "@".concat(viewerUser.getUsername());
            // For the signed-in user, a resource string in parentheses is appended after the name,
            // for example "Name (suffix)"; for everyone else nothing is added.
            String str = (z ? " (" + e.itemView.getResources().getString(2132018803) + ")" : "");
            StringBuilder start = ToStringHelper.start(name);
            start.append(str);
            String sb = start.toString();
            // nameView gets "@" plus the username, and usernameView gets the name with its suffix.
            userViewHolder.nameView.setText(concat);
            userViewHolder.usernameView.setText(sb);
            boolean z2 = viewerUser.getId() == UserStateSingleton.INSTANCE.getManager().getUser().getId();
            boolean isFollowing = viewerUser.isFollowing();
            RenlenexButton renlenexButton = userViewHolder.followButton;
            // The follow state is set before the visibility check, so the button reflects it even
            // when hidden.
            actionListener.setFollowState(renlenexButton, isFollowing);
            // The follow button is hidden for the signed-in user and for blocked or pending users.
            // INVISIBLE keeps its space, so rows stay aligned.
            if (z2 || viewerUser.isBlocked() || viewerUser.isPending()) {
                renlenexButton.setVisibility(4);
            } else {
                renlenexButton.setVisibility(0);
                renlenexButton.setOnClickListener(new ClickRouter(21, this, userViewHolder));
            }
            userViewHolder.itemView.setOnClickListener(new ItemClickListener(16, this, userViewHolder));
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) userViewHolder.itemView.getLayoutParams();
            // The margin is written back only when it is nonzero, which avoids a layout request on
            // every bind.
            if (marginLayoutParams.bottomMargin != 0) {
                marginLayoutParams.bottomMargin = 0;
                userViewHolder.itemView.setLayoutParams(marginLayoutParams);
            }
            String contactPhotoUri = UserImageUtils.contactPhotoUri(viewerUser);
            SimpleDraweeView simpleDraweeView = userViewHolder.contactAvatarView;
            // The contact avatar is shown only for a non-empty photo URI and hidden otherwise, so
            // a recycled row never shows the previous user's photo.
            if (!TextUtils.isEmpty(contactPhotoUri)) {
                simpleDraweeView.setVisibility(0);
                ImageLoader contactLoader = ImageLoaderProvider.get();
                ImageRequestBuilder contactBuilder = new ImageRequestBuilder().into(simpleDraweeView);
                contactBuilder.data = contactPhotoUri;
                ImageRequest contactRequest = contactBuilder.build();
                ((ImageLoaderImpl) contactLoader).load(contactRequest);
            } else {
                simpleDraweeView.setVisibility(8);
            }
            // The main avatar is loaded for every user row, whatever the contact photo.
            ImageLoader avatarLoader = ImageLoaderProvider.get();
            ImageRequestBuilder avatarBuilder = new ImageRequestBuilder();
            avatarBuilder.into(userViewHolder.avatarView);
            avatarBuilder.data = UserImageUtils.avatarUrl(viewerUser);
            ImageRequest avatarRequest = avatarBuilder.build();
            ((ImageLoaderImpl) avatarLoader).load(avatarRequest);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The buttonMode in effect at this moment sets the extra row's label for the life of the
        // holder.
        if (i == 1) {
            return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131559616, viewGroup, false), buttonMode, super.clickListener);
        }
        ViewerUserBinding bind = ViewerUserBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(2131560298, viewGroup, false));
        UserViewHolder userViewHolder = new UserViewHolder(bind.root);
        userViewHolder.avatarView = bind.avatarView;
        userViewHolder.contactAvatarView = bind.contactAvatarView;
        userViewHolder.nameView = bind.nameView;
        userViewHolder.usernameView = bind.usernameView;
        userViewHolder.followButton = bind.followButton;
        // The toolbar controller prepares each newly created row's views once, before any binding.
        actionListener.setupViews(bind);
        return userViewHolder;
    }

    /**
     * Returns the index in items, not the adapter position: with a header, a user at index 2 sits
     * at position 3. Null entries are skipped, and -1 means no user has that id.
     */
    public final int indexOfUser(long j) {
        List unmodifiableList = Collections.unmodifiableList(super.items);
        int i = 0;
        while (i < unmodifiableList.size()) {
            if (unmodifiableList.get(i) != null && ((ViewerUser) unmodifiableList.get(i)).getId() == j) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView avatarView, contactAvatarView;
        public RenlenexTextView nameView, usernameView;
        public RenlenexButton followButton;

        public UserViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the extra first row, whose single button reports to the adapter's base click
     * listener.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RecyclerViewAdapter.OnItemClickListener clickListener;

        public FooterViewHolder(View view, int i, RecyclerViewAdapter.OnItemClickListener listener) {
            super(view);
            clickListener = listener;
            RenlenexButton renlenexButton = (RenlenexButton) view.findViewById(R.id.viewer_header_button);
            renlenexButton.setText(view.getResources().getString(i == 0 ? 2132018793 : 2132018674));
            renlenexButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The button is reported with position -1 and ACTION_BUTTON, so it can be told apart
            // from user rows; nothing is sent when no listener was given.
            if (view.getId() == R.id.viewer_header_button && clickListener != null) {
                clickListener.onItemClick(-1, ItemControl.ACTION_BUTTON, new Object[0]);
            }
        }
    }

}
