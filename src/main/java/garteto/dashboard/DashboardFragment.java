/*
 * Shows a user's statistics dashboard. onCreate builds a DashboardPresenter from DashboardParams,
 * which hold the profile-state API from ServiceLocator, the user id from the activity intent and a
 * text appearance, and sets this fragment as its view. onViewCreated binds every panel, attaches
 * click listeners and pull-to-refresh, then starts the load through initContent. The getters and
 * the two small wrappers are how the load's answer reaches the panels. openTopsPage opens the full
 * tops list in DashboardTopsActivity.
 */
package garteto.dashboard;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlenex.profile.service.ProfileStateApiService;
import com.renlenex.studio.renlenex.profile.view.DashboardTopsView;
import com.renlenex.studio.renlenex.profile.view.StatisticsView;
import com.renlenex.studio.renlenex.profile.view.StepShowerView;
import com.renlenex.studio.renlenex.profile.view.SwipeableView;
import com.renlenex.studio.profile.dashboard.activity.DashboardTopsActivity;
import com.renlenex.studio.profile.dashboard.view.DashboardPartStateView;

import garteto.topsclick.ContainerClickAction;
import garteto.presenters.DashboardPresenter;
import garteto.requests.DashboardParams;
import garteto.clicks.CreateClickAction;
import garteto.clicks.ViewClickListener;
import garteto.drawbackground.CreateClickAction3;
import garteto.di.ServiceLocator;

import org.jetbrains.annotations.NotNull;

import rensatix.tfarc.rotinom.load.R;

public class DashboardFragment extends AlertFragment {

    /**
     * Created in onCreate, so it already exists when onViewCreated calls initContent.
     */
    public DashboardPresenter statsController;
    public DashboardTopsView firstTopsView;
    public DashboardTopsView secondTopsView;
    public DashboardPartStateView firstStateView;
    public DashboardPartStateView secondStateView;
    public DashboardPartStateView thirdStateView;
    public DashboardPartStateView fourthStateView;
    public StatisticsView statisticsView;

    public SwipeableView swipeableView;

    public StepShowerView stepShowerView;

    public View headerView;
    public TextView headerText;
    public View progressView;
    public TextView chartTitleView;

    // The names that the stats load's answer (MultiTypeCallback case 6) reads the dashboard by.
    public ViewGroup getEmptyStateContainer() { return contentContainer; }
    public DashboardTopsView getTopPhotosView() { return firstTopsView; }
    public DashboardTopsView getTopStickersView() { return secondTopsView; }
    public DashboardPartStateView getProfileViewsView() { return firstStateView; }
    public DashboardPartStateView getImpressionsView() { return secondStateView; }
    public DashboardPartStateView getReachView() { return thirdStateView; }
    public DashboardPartStateView getFollowersView() { return fourthStateView; }
    public StepShowerView getPageIndicator() { return stepShowerView; }
    public StatisticsView getChartView() { return statisticsView; }
    public SwipeableView getSwipeView() { return swipeableView; }
    /**
     * Passes the empty-state view to AlertFragment.showContent.
     */
    public void showEmptyState(garteto.emptystate.EmptyStateView view) { showContent(view); }
    /**
     * Content visibility is controlled through the pull-to-refresh layout's visibility.
     */
    public void setContentVisible(boolean visible) { setSwipeRefreshVisible(visible); }

    /**
     * Used for both the first load and each pull-to-refresh (through SocialConnectionsListener);
     * every call starts a new load.
     */
    @Override
    public final void initContent() {
        statsController.load();
    }

    /**
     * Does nothing if the activity is gone or finishing, because the intent needs that activity.
     */
    public final void openTopsPage(String pageType) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        final Intent intent = new Intent(getActivity(),
                DashboardTopsActivity.class);
        // Copies all extras of the hosting activity's intent, so the new screen gets the same
        // values, including key.user.id when present, plus the page type added next.
        intent.putExtras(getActivity().getIntent());
        intent.putExtra("key.page.type", pageType);
        startActivity(intent);
    }

    @Override
    public final void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismisses the tooltip popups of the first two state panels if they are open, so they are
        // not left over after a configuration change. The null checks cover a panel that is not
        // yet bound or has no tooltip.
        if (firstStateView != null && firstStateView.getTooltip() != null && firstStateView.getTooltip().popupWindow.isShowing()) {
            firstStateView.getTooltip().dismiss();
        }
        if (secondStateView != null && secondStateView.getTooltip() != null && secondStateView.getTooltip().popupWindow.isShowing()) {
            secondStateView.getTooltip().dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the activity is missing or finishing, the intent is null, or the
        // extra is absent.
        long userId = getActivity() != null && !getActivity().isFinishing() && getActivity().getIntent() != null ? getActivity().getIntent().getLongExtra("key.user.id", -1L) : -1L;
        int textAppearance = R.style.Base_TextAppearance_AppCompat_Large;

        // Reads the current value held in the LiveData that ServiceLocator returns for
        // ProfileStateApiService.
        ProfileStateApiService api = (ProfileStateApiService) ServiceLocator.getLiveData(getActivity(), ProfileStateApiService.class).getValue();

        DashboardParams params = new DashboardParams();
        params.profileStateApi = api;
        params.userId = userId;
        params.textAppearance = textAppearance;
        DashboardPresenter presenter = new DashboardPresenter();
        // The presenter gets both its parameters and this fragment as its view before any load can
        // start.
        presenter.params = params;
        presenter.view = this;
        this.statsController = presenter;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment_stats_dashboard, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = view.findViewById(R.id.header_view);
        contentContainer = view.findViewById(R.id.content_container);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // The listener's onRefresh casts the fragment back to DashboardFragment and calls
        // initContent.
        swipeRefreshLayout.setOnRefreshListener(new SocialConnectionsListener(this));
        firstTopsView = view.findViewById(R.id.first_top_photo_view);
        firstTopsView.setContainerClickListener(new ContainerClickAction(this, 18));
        firstTopsView.setCreateClickListener(new CreateClickAction3(this, 10));
        secondTopsView = view.findViewById(R.id.first_top_stickers_view);
        secondTopsView.setContainerClickListener(new CreateClickAction(this, 14));
        secondTopsView.setCreateClickListener(new ViewClickListener(this, 16));
        firstStateView = view.findViewById(R.id.likes_state_view);
        secondStateView = view.findViewById(R.id.uses_state_view);
        thirdStateView = view.findViewById(R.id.views_state_view);
        fourthStateView = view.findViewById(R.id.forks_state_view);
        statisticsView = view.findViewById(R.id.statistics_view);
        swipeableView = view.findViewById(R.id.swipeable_view);
        stepShowerView = view.findViewById(R.id.step_shower_view);
        headerText = view.findViewById(R.id.header_text);
        progressView = view.findViewById(R.id.progress_view);
        chartTitleView = view.findViewById(R.id.chart_title_view);
        // Called last, so every panel the load's answer reads through the getters is already
        // bound.
        initContent();
    }
}
