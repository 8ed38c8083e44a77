/*
 * Base fragment that pairs a content area and a swipe-to-refresh layout with a no-internet alert.
 * onCreate builds the alert while the activity is still alive and wires its retry button to the
 * subclass's initContent, and onDestroyView hides it again. showContent swaps a centered
 * EmptyStateView into the container and hides the refresh layout. The view fields start null and
 * are not assigned here.
 */
package garteto.dashboard

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.renlenex.studio.renlenex.profile.view.RenlenexSwipeRefreshLayout
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.alertview.AlertType
import com.renlenex.studio.reusableviews.alertview.AlertView
import garteto.BZ.StatusBarUtils
import garteto.device.DeviceUtils
import org.koin.core.Koin
import garteto.emptystate.EmptyStateView
import garteto.di.AppContextProvider
import org.koin.core.component.KoinComponent
import garteto.di.KoinHelper

abstract class AlertFragment : Fragment(), KoinComponent {

    @JvmField
    var swipeRefreshLayout: RenlenexSwipeRefreshLayout? = null
    @JvmField
    var contentContainer: FrameLayout? = null
    @JvmField
    var alertView: AlertView? = null

    abstract fun initContent()

    final override fun getKoin(): Koin = KoinHelper.getKoin(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no activity or a finishing one, no alert is created and the later alertView?. calls
        // do nothing.
        activity?.takeIf {
            !it.isFinishing
        }?.let {
            alertView = AlertView(it).let { alertView ->
                alertView.apply {
                    // It is shown while offline, and says so.
                    setAlertType(AlertType.NO_INTERNET)
                    setAlertMessage(it.getString(R.string.gen_error_connection))
                    // Placed below the status bar, plus 48 dp converted to pixels.
                    setPositionY(
                        StatusBarUtils.getStatusBarHeight(it) +
                            DeviceUtils.dpToPx(48f)
                    )
                    setWindowManagerHelper(alertView.createWindowManagerHelper(it))
                    setRetryButtonCallback { initContent() }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The alert sits in the activity's window, so it is taken off with this screen.
        alertView?.hide()
        super.onDestroyView()
    }

    fun provideContext(): Context = AppContextProvider.getContext()

    fun setSwipeRefreshVisible(isVisible: Boolean) {
        // Throws NullPointerException if swipeRefreshLayout was never assigned.
        swipeRefreshLayout!!.setVisibility(
            if (isVisible) View.VISIBLE else View.GONE
        )
    }

    open fun showContent(view: EmptyStateView?) {
        // Does nothing when the container or the given view is null.
        contentContainer?.let { frameLayout ->
            val layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.gravity = Gravity.CENTER
            view?.apply {
                setLayoutParams(layoutParams)
                frameLayout.apply {
                    setVisibility(View.VISIBLE)
                    // Clearing first leaves the new view as the container's only child.
                    removeAllViews()
                    addView(view)
                }
                // Goes through the non-null assertion in setSwipeRefreshVisible, so a missing
                // refresh layout throws here.
                setSwipeRefreshVisible(false)
            }
        }
    }
}
