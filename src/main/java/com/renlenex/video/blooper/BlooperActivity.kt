/*
 * Hosts the blooper editor screen. It styles the window, locks portrait orientation and closes at
 * once without storage permission, then starts the navigation graph with the incoming video paths
 * as start arguments. Two analytics ids live on the BEEventsFactory singleton: on first creation
 * it makes a new random editor id, copies the caller's source id and tracks a start event in a
 * coroutine. After recreation both ids are read back from the saved bundle, and
 * onSaveInstanceState writes them out again so they survive.
 */
package com.renlenex.video.blooper

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renlenex.studio.base.BaseActivity
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.permission.Permission
import com.renlenex.video.blooper.analytics.BEEventsFactory
import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import java.util.UUID
import garteto.colors.ColorPalette
import garteto.coroutines.CoroutineLauncher
import garteto.databinding.ActivityBlooperBinding
import garteto.permission.PermissionUtils
import garteto.utils.ActivityUtils
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class BlooperActivity : BaseActivity() {

    private val binding: ActivityBlooperBinding by lazy {
        ActivityBlooperBinding.inflate(layoutInflater)
    }

    private val viewModel: BlooperViewModel by stateViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ColorPalette.background.primary.toColorInt()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ActivityUtils.setup(this, false)

        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; on a missing permission the activity finishes and returns
        // before setContentView, so no layout, graph or analytics setup happens.
        if (!PermissionUtils.isGranted(this, Permission.STORAGE_PERMISSION)) {
            finish()
            return
        }
        setContentView(binding.root)

        // A missing extra or null intent yields an empty list, so the graph always receives a list
        // argument.
        val filePathList = intent?.getStringArrayListExtra(VIDEO_PATHS_KEY) ?: arrayListOf()
        val startArgs = bundleOf(VIDEO_PATHS_KEY to filePathList)

        // Falls back to the fragment that hosts the container view
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.container) as? NavHostFragment
            ?: findViewById<View>(R.id.container)?.let { view ->
                FragmentManager.findFragment<Fragment>(view).childFragmentManager
                    .findFragmentById(R.id.container) as? NavHostFragment
            }
        val navController: NavController? = navHostFragment?.navController

        // When no NavHostFragment is found by either lookup, no graph is set and the screen stays
        // empty.
        if (navController != null) {
            navController.setGraph(
                navController.navInflater.inflate(R.navigation.blooper_navigation),
                startArgs
            )
        }

        // A null bundle means first creation, so the new editor id and the start event happen once
        // per session, not on every recreation.
        if (savedInstanceState == null) {
            BEEventsFactory.getInstance().editorSsid = UUID.randomUUID().toString()
            BEEventsFactory.getInstance().sourceSid = intent.getStringExtra(EventParam.SOURCE_SID.value) ?: ""
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // Counts as connected whenever any active network exists, without checking that it
            // reaches the internet.
            val isConnected = connectivityManager?.activeNetwork != null
            CoroutineLauncher.launch(this) {
                BEEventsFactory.getInstance().trackEvent(filePathList, isConnected)
            }
        } else {
            // Missing keys fall back to an empty string rather than null.
            BEEventsFactory.getInstance().editorSsid =
                savedInstanceState.getString(SAVED_STATE_ANALYTICS_EDITOR_SSID_KEY, "")
            BEEventsFactory.getInstance().sourceSid =
                savedInstanceState.getString(SAVED_STATE_ANALYTICS_SOURCE_SID_KEY, "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SAVED_STATE_ANALYTICS_EDITOR_SSID_KEY, BEEventsFactory.getInstance().editorSsid)
        outState.putString(SAVED_STATE_ANALYTICS_SOURCE_SID_KEY, BEEventsFactory.getInstance().sourceSid)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val DEFAULT_FLAG = 0
        private const val VIDEO_PATHS_KEY = "blooper_video_paths"
        private const val SAVED_STATE_ANALYTICS_EDITOR_SSID_KEY = "blooper_editor_ssid"
        private const val SAVED_STATE_ANALYTICS_SOURCE_SID_KEY = "source_sid"
    }
}
