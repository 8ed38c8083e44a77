package com.renlenex.studio.common.constants;

import android.content.Intent;

import java.util.Locale;

/**
 * Where an action came from, as analytics events name it: each entry's value is its name in lower case.
 * Java, so that Kotlin callers can use both {@code value} and {@code getValue()}.
 */
public enum SourceParam {
    ADD, AI_AVATAR, AUTO, BACK, CATEGORY, CHALLENGES, CHALLENGE_DETAILS_VIEW, CHALLENGE_RULES, CLOSE, COLOR,
    COMMENT_ADD_STICKER, COMMENT_SCREEN, CONTACTS, CREATE_FLOW, DEFAULT, DISCOVER_ARTISTS, DOUBLE_TAP,
    DOUBLE_TAP_LIKE, DRAWER, DRAWING, DRAWING_TEXT_BRUSH, EDITOR, EDIT_HISTORY_CARD, EDIT_PROFILE,
    ENDED_CHALLENGE, FACEBOOK, FILL, FIND_ARTISTS, FOLLOWINGS, FOLLOWING_HASHTAGS, FOLLOW_USER, FULLSCREEN,
    GRADIENT, GRID_VIEW, HASHTAG_PAGE, HASHTAG_POPULAR, HASHTAG_RECENT, HORIZONTAL_VIEW, INVITE_CONTACTS,
    LANDING_PAGE, MAIN, MESSAGING_ARTISTS_LIST, MM2_DRAW_BLANK_DONE, MODAL, MY_FILES, NOTIFICATIONS,
    NOTIFICATION_USER_GROUP, PHOTO_BROWSER, POPUP, POST_TO_RENLENEX, PROFILE, PUSH_NOTIFICATION, QUESTIONNAIRE,
    RECENT, RECENT_PROJECTS, RESTORE, SAVE_PROJECT_EDITOR, SAVE_PROJECT_FILES, SCROLLABLE,
    SECONDARY_SHARE_SCREEN, SEE_ALL_CLICK, SHOP, SHOP_BANNER, SHOP_CARD, SHOP_CARD_DETAILS, SOURCE_EDITOR,
    SPACE_PAGE, STICKER_APPLY, STROKE, SUBSCRIPTION_OFFER_OPEN, TRIAL_TOGGLE, VERTICAL, VIDEO_EDITOR,
    VIDEO_EDITOR_ADD_MUSIC, VIDEO_EDITOR_EXTRACT_MUSIC, VIDEO_EDITOR_IMPORT_AUDIO, VIDEO_EDITOR_VOICEOVER,
    VIDEO_EFFECT_APPLY, WARMUP_ADVANCED;

    private static final String EXTRA_KEY = "com.renlenex.studio.source_param";

    private final String value = name().toLowerCase(Locale.ROOT);

    public String getValue() {
        return value;
    }

    /**
     * Returns the lower-case value, not the constant's name().
     */
    public String getName() {
        return value;
    }

    /** Puts this source into {@code intent}, for {@link #detachFrom} on the screen that it opens. */
    public void attachTo(Intent intent) {
        // Stores name(), not value, because detachFrom looks the constant up with valueOf.
        intent.putExtra(EXTRA_KEY, name());
    }

    /** The source that {@link #attachTo} put into {@code intent}, taken out of it; null if there is none. */
    public static SourceParam detachFrom(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_KEY)) return null;
        String name = intent.getStringExtra(EXTRA_KEY);
        // Removed so that a later detachFrom on the same intent returns null.
        intent.removeExtra(EXTRA_KEY);
        // Throws IllegalArgumentException when the extra is no constant's name, and
        // NullPointerException when it holds no string.
        return valueOf(name);
    }
}
