/*
 * Handles a click on an invite card view: it reads the card block tagged on the view, logs an
 * action event when the adapter allows analytics, and opens an invite built from the card's title
 * and description.
 */
package garteto.adapters;

import android.text.TextUtils;
import android.view.View;

import com.renlenex.studio.apiv3.model.stripe.BuildNetworkCardBlock;
import com.renlenex.studio.apiv3.util.AnalyticUtils;

import garteto.analytics.CardEvents;
import garteto.invite.InviteApi;
import garteto.validation.ContactValidator;

public final class CardClickListener implements View.OnClickListener {
    public final OnboardingCardsAdapter adapter;

    public CardClickListener(OnboardingCardsAdapter onboardingCardsAdapter) {
        this.adapter = onboardingCardsAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the BuildNetworkCardBlock that OnboardingCardsAdapter sets in its invite
        // branch, so this listener only works on views bound there; any other tag fails the cast.
        BuildNetworkCardBlock block = (BuildNetworkCardBlock) view.getTag();
        if (this.adapter.sendAnalytics) {
            AnalyticUtils utils = AnalyticUtils.getInstance(this.adapter.activity);
            String id = block.id;
            String type = block.type;
            String cardName = this.adapter.cardName;
            String pageName = this.adapter.pageName;
            utils.track(new CardEvents.ActionEvent(cardName, id, pageName, type));
        }
        // An empty description, or one that ContactValidator accepts, sends a title-only invite;
        // any other description goes to the full invite call with the same arguments.
        if (TextUtils.isEmpty(block.description) || ContactValidator.isValid(block.description)) {
            InviteApi.inviteTitleOnly(this.adapter.activity, "explore_card", "", block.description, block.title, true, "", null);
        } else {
            InviteApi.invite(this.adapter.activity, "explore_card", "", block.description, block.title, true, "", null);
        }
        if (this.adapter.cards.indexOf(block) >= 0 && this.adapter.listener != null) {
            this.adapter.cards.size();
        }
    }
}
