/*
 * Hosts the edit-profile fragment in android.R.id.content and forwards activity results, back-key
 * presses and fragment completion callbacks to it. onCreate tracks an "edit_profile_page_open"
 * event once per screen instance. The sent flag is saved in onSaveInstanceState, so a recreation
 * does not resend it. Opening and finishing use fade transitions. onDestroy schedules deletion of
 * a cache subdirectory on a background executor.
 */
package com.renlenex.studio.renlenex.profile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Tasks;
import com.renlenex.studio.apiv3.util.AnalyticUtils;
import com.renlenex.studio.common.constants.EventParam;

import java.io.File;

import garteto.events.AnalyticsEvent;
import garteto.base.BaseActivity2;
import garteto.dialogs.LoadingDialog;
import garteto.eventhelpers.EventHelper;
import garteto.executors.TaskExecutors;
import garteto.files.DeleteFileTask;
import garteto.utils.ActivityUtils;

public class ProfileSettingsActivity extends BaseActivity2 {

    /**
     * Restored from "key.event.sent" in onCreate and written back in onSaveInstanceState.
     */
    public boolean isEventSent = false;
    public FragmentManager fragmentManager;
    public com.renlenex.studio.renlenex.profile.fragment.EditProfileFragment profileFragment;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (profileFragment != null) {
            profileFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setup(this, false);
        LoadingDialog progressDialog = new LoadingDialog(this);
        final String msg = getString(2132019659);
        progressDialog.setCancelable(true);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            isEventSent = savedInstanceState.getBoolean("key.event.sent", false);
        }
        // Source is null when there is no intent or no "source" extra, and it is passed to the
        // event as is.
        final String source =
                getIntent() != null ? getIntent().getStringExtra("source") : null;
        if (!isEventSent) {
            AnalyticUtils analyticUtils = AnalyticUtils.getInstance(this);
            AnalyticsEvent event = new AnalyticsEvent("edit_profile_page_open");
            EventHelper.addParamAndTrack(EventParam.SOURCE, event, source, analyticUtils, event);
            isEventSent = true;
        }
        FragmentManager fm = fragmentManager;
        // Reuses a fragment restored into the content container so the reference used for
        // forwarding points at the visible one.
        androidx.fragment.app.Fragment restored = fm.findFragmentById(android.R.id.content);
        if (restored instanceof com.renlenex.studio.renlenex.profile.fragment.EditProfileFragment) {
            profileFragment = (com.renlenex.studio.renlenex.profile.fragment.EditProfileFragment) restored;
        } else {
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            // A new fragment is added only when none was restored after recreation.
            profileFragment = new com.renlenex.studio.renlenex.profile.fragment.EditProfileFragment();
            transaction.add(android.R.id.content, profileFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The path is the cache dir plus two string-resource segments. Deletion runs through
        // Tasks.call on an executor named after this class, so onDestroy does not wait for it.
        String dirPath = getCacheDir() + "/" + getString(2132019278) + "/" + getString(2132021057);
        File dir = new File(dirPath);
        Tasks.call(TaskExecutors.named(getClass().getSimpleName()), new DeleteFileTask(dir));
    }


    /**
     * Id 120 ends the activity with RESULT_OK and a "logout" extra set to true. Id 118 only sets
     * removeConfirmed on the fragment, and other ids are ignored.
     */
    public final void onFragmentFinishWithResultOK(int fragmentId) {
        switch (fragmentId) {
            case 120:
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("logout", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 118:
                if (profileFragment != null) {
                    profileFragment.removeConfirmed = true;
                }
                break;
            default:
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, and the fragment decides what happens; with no fragment
        // the key does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (profileFragment != null) {
                profileFragment.handleBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the page-open event from being tracked again after recreation.
        outState.putBoolean("key.event.sent", isEventSent);
    }
}
