/*
 * Hosts the invite-contacts fragment under the tag "Contacts.Fragment.Tag". The toolbar title
 * depends on the contact type read from the intent, and the options menu holds a search view.
 * onCreate publishes the contact type through the static InviteContactsFragment.contactType before
 * it adds or shows the fragment, and the back-press path later reads that same static field to
 * decide what to count. Unless the screen was opened from a hook, back or up needs contacts
 * permission to track an invite-back event. For that event it counts deduplicated email addresses
 * or phone entries from the device contacts and adds the invite flow sid and the source. Pressing
 * back while the search view is expanded restores the full list, hides the keyboard and collapses
 * the search.
 */
package com.renlenex.studio.renlenex.profile.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ironsource.sdk.mediation.R;
import com.renlenex.studio.apiv3.util.AnalyticUtils;
import com.renlenex.studio.common.constants.EventParam;
import com.renlenex.studio.permission.Permission;
import com.renlenex.studio.renlenex.profile.invite.ContactListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import garteto.events.AnalyticsEvent;
import androidx.appcompat.app.ActionBar;
import garteto.base.BaseActivity2;
import garteto.clicks.ClickListener;
import garteto.findfriends.PrefsHelper;
import garteto.contacts.ContactsCache;
import garteto.events.invite.InviteBackClickEvent;
import garteto.findartists.InviteContactsFragment;
import garteto.permission.PermissionUtils;
import garteto.utils.ActivityUtils;
import garteto.search.SearchQueryListener;
import garteto.validation.ContactValidator;

public class ContactsActivity extends BaseActivity2 {
    /**
     * Chosen in onCreate from the "contact_key_type" extra, or EMAIL without extras; a null value
     * is handled by giving the toolbar the same title as ALL.
     */
    public ContactListAdapter.ContactType contactType;

    public static final int UNSET_VALUE = 0;

    public final Handler handler = new Handler();

    public String searchQuery;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    /**
     * Set from the "is_from_hook" extra; when true, a back press skips the analytics event.
     */
    public boolean isFromHook = false;

    @Override
    public final void onBackPressed() {
        // Both branches finish with the default back handling; they differ only in whether the
        // invite-back event is sent first.
        if (isFromHook) {
            super.onBackPressed();
        } else {
            sendInviteBackAnalyticsEvent();
            super.onBackPressed();
        }
    }
    /**
     * Tracks nothing when the fragment is missing, when contacts permission is absent, when the
     * type is neither EMAIL nor SMS, or when the phone count comes back as -1. In every one of
     * those cases friendsFound is still -1 at the check below.
     */
    private void sendInviteBackAnalyticsEvent() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Contacts.Fragment.Tag");
        if (fragment == null) {
            return;
        }
        InviteContactsFragment inviteFragment = (InviteContactsFragment) fragment;
        // Reads the static type written in onCreate, not this activity's own field.
        ContactListAdapter.ContactType type = InviteContactsFragment.contactType;
        // -1 marks "nothing counted" and suppresses the event.
        int friendsFound = -1;
        if (PermissionUtils.hasPermission(getApplicationContext(), Permission.CONTACTS_PERMISSION)) {
            if (type == ContactListAdapter.ContactType.EMAIL) {
                ArrayList<String> emails = getEmailList();
                friendsFound = emails.size();
            } else if (type == ContactListAdapter.ContactType.SMS) {
                friendsFound = countPhoneNumbers();
            }
        }
        if (friendsFound == -1) {
            return;
        }
        final AnalyticUtils analyticUtils = AnalyticUtils.getInstance(this);
        String sid = PrefsHelper.getInviteFlowSid(getApplicationContext(), true);
        String source = ContactListAdapter.ContactType.getNameString(type);
        AnalyticsEvent event = new InviteBackClickEvent("invite_friends_invite_back_click");
        event.addParam(friendsFound, EventParam.FRIENDS_FOUND.getValue());
        event.addParam(sid, EventParam.INVITE_FLOW_SID.getValue());
        event.addParam(source, EventParam.SOURCE.getValue());
        analyticUtils.track(event);
    }

    /**
     * Queries email rows with a non-empty address. Rows are ordered so display names without '@'
     * come first, then by display name, then by address ignoring case, so the first address in
     * that order is the one kept for each name. Example: ("Ann","b@x"), ("Ann","a@x") and
     * ("bob@x","bob@x") give ["a@x", "bob@x"]. Column 1 is display_name and column 3 is data1 per
     * the projection.
     */
    private ArrayList<String> getEmailList() {
        AtomicBoolean cacheFlag = ContactsCache.inProgress;
        ArrayList<String> emails = new ArrayList<>();
        HashSet<String> names = new HashSet<>();
        ContentResolver contentResolver = getContentResolver();
        String[] projection = {"_id", "display_name", "photo_id", "data1", "contact_id"};
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection,
                "data1 NOT LIKE ''", null,
                "CASE WHEN display_name NOT LIKE '%@%' THEN 1 ELSE 2 END, display_name, data1 COLLATE NOCASE");
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(1);
                // Rows with a null name, or whose name ContactValidator excludes, are skipped
                // entirely.
                String email = cursor.getString(3);
                // only the first address of each display name is counted
                if (name != null && !ContactValidator.isExcluded(name) && names.add(name)) {
                    emails.add(email);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return emails;
    }

    // Counts phone entries of contacts that have a phone number, or returns -1 if nothing can be read.
    private int countPhoneNumbers() {
        // Groups phone rows by contact_id, then sums the group sizes for contacts that report
        // has_phone_number > 0. Example: phone rows for contacts 5, 5 and 7, and flagged contacts
        // 5 and 9, give 2. An empty result from either query returns -1, not 0.
        AtomicBoolean cacheFlag = ContactsCache.inProgress;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"data1", "contact_id"}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        if (cursor.getCount() <= 0) {
            cursor.close();
            return -1;
        }
        HashMap<Integer, ArrayList<String>> numbersByContact = new HashMap<>();
        // The cursor starts before the first row, so moveToNext visits every row.
        while (cursor.moveToNext()) {
            Integer contactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
            ArrayList<String> numbers = new ArrayList<>();
            // Fetches the existing list for this contact or starts a new one; the put below stores
            // it either way.
            if (numbersByContact.containsKey(contactId)) {
                numbers = numbersByContact.get(contactId);
            }
            numbers.add(cursor.getString(cursor.getColumnIndex("contact_id")));
            numbersByContact.put(contactId, numbers);
        }
        Cursor contactsCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{"_id", "has_phone_number"}, "has_phone_number > 0", null, null);
        if (contactsCursor == null) {
            cursor.close();
            return -1;
        }
        if (contactsCursor.getCount() <= 0) {
            contactsCursor.close();
            cursor.close();
            return -1;
        }
        ArrayList<String> phoneNumbers = new ArrayList<>();
        while (contactsCursor.moveToNext()) {
            int id = contactsCursor.getInt(contactsCursor.getColumnIndex("_id"));
            // Flagged contacts with no phone rows add nothing.
            if (numbersByContact.containsKey(id)) {
                phoneNumbers.addAll(numbersByContact.get(id));
            }
        }
        contactsCursor.close();
        cursor.close();
        return phoneNumbers.size();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setup(this, false);
        setContentView(2131558737);
        if (getIntent().getExtras() != null) {
            isFromHook = getIntent().getBooleanExtra("is_from_hook", false);
            contactType = ContactListAdapter.ContactType.getValueByString(getIntent().getExtras().getString("contact_key_type", "KEY_EMAIL"));
        } else {
            contactType = ContactListAdapter.ContactType.EMAIL;
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (contactType == null) {
                supportActionBar.setTitle(2132018793);
            } else {
                // ALL and any unlisted type share the title used for a null type.
                switch (contactType) {
                    case ALL:
                      supportActionBar.setTitle(2132018793);
                      break;
                    case EMAIL:
                      supportActionBar.setTitle(2132018761);
                      break;
                    case SMS:
                      supportActionBar.setTitle(2132018864);
                      break;
                    default:
                      supportActionBar.setTitle(2132018793);
                      break;
                }
            }
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the FragmentManager has already restored the fragment, so it is shown
        // rather than added twice under the same tag. Both paths set the static contact type
        // before the commit.
        InviteContactsFragment fragment = (InviteContactsFragment) getSupportFragmentManager().findFragmentByTag("Contacts.Fragment.Tag");
        if (fragment != null && fragment.isAdded()) {
            InviteContactsFragment.contactType = contactType;
            transaction.show(fragment);
        } else {
            fragment = new InviteContactsFragment();
            fragment.setArguments(new Bundle());
            InviteContactsFragment.contactType = contactType;
            transaction.add(R.id.container, fragment, "Contacts.Fragment.Tag");
        }
        transaction.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689487, menu);
        this.searchMenuItem = menu.findItem(resources.search.menu.load.R.string.search_btn);
        searchView = (SearchView) this.searchMenuItem.getActionView();
        searchView.findViewById(R.id.search_plate).setBackgroundColor(0);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(2132018855));
        searchView.setIconifiedByDefault(false);
        ImageView searchMagIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        searchMagIcon.setVisibility(View.GONE);
        searchMagIcon.setImageDrawable(null);
        searchView.setQueryHint(getString(2132018855));
        if (!TextUtils.isEmpty(this.searchQuery)) {
            searchView.setQuery(this.searchQuery, false);
        }
        ImageView imageView = (ImageView) searchView.findViewById(R.id.search_close_btn);
        imageView.setOnClickListener(new ClickListener(this, 16));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only while the search view is expanded; afterwards the key still falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && searchView != null && !searchView.isIconified()) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("Contacts.Fragment.Tag");
            if (fragment != null) {
                InviteContactsFragment inviteFragment = (InviteContactsFragment) fragment;
                // Clears the fragment's permission flag. It puts back the full cached contact list
                // only when both the static list and the adapter exist.
                inviteFragment.permissionRequested = false;
                if (InviteContactsFragment.contacts != null && inviteFragment.adapter != null) {
                    inviteFragment.showContactList();
                    inviteFragment.adapter.setContacts(InviteContactsFragment.contacts);
                }
            }
            InputMethodManager imm = (InputMethodManager) ((BaseActivity2)this).getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when an input method is active and a view holds focus.
            if (imm.isAcceptingText() &&
            getWindow().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                if (searchView != null) {
                    searchView.clearFocus();
                }
            }
            searchView.setQuery("", false);
            searchMenuItem.collapseActionView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it sends the same analytics event as the back button;
        // every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
