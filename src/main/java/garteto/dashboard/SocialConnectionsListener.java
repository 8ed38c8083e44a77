/*
 * Serves two hosts with one class. As a pull-to-refresh listener it casts the held fragment to
 * DashboardFragment and reloads the dashboard. As a preference click listener it casts the
 * fragment to PrefFragment, then opens SocialConnectionsActivity when online or hands the activity
 * to SocialConnectionsNavigator when offline. Each role only works with the matching fragment
 * type.
 */
package garteto.dashboard;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renlenex.studio.social.activity.SocialConnectionsActivity;
import com.socialin.android.preference.PrefFragment;

import garteto.network.NetworkUtils;
import garteto.socialconnections.SocialConnectionsNavigator;

public final class SocialConnectionsListener implements SwipeRefreshLayout.OnRefreshListener, Preference.OnPreferenceClickListener {

    public final Fragment fragment;

    public SocialConnectionsListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final FragmentActivity activity = ((PrefFragment) fragment).getActivity();
        if (NetworkUtils.isConnected(activity)) {
            final Intent dialogIntent = new Intent(activity, SocialConnectionsActivity.class);
            activity.startActivity(dialogIntent);
        } else {
            SocialConnectionsNavigator.open(activity);
        }
        // Returns false, so the click is not reported as handled by this listener.
        return false;
    }

    @Override
    public void onRefresh() {
        ((DashboardFragment) fragment).initContent();
    }
}
