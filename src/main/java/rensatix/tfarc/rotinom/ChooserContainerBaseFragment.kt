/*
 * Base for chooser container fragments. It reads the open config from its arguments, hands it to a
 * lazily created view model, and embeds one child fragment built by the injected factory under a
 * fixed tag. Back presses are delegated to that child, and certain activity results close the host
 * activity. startEditorForResult launches the editor by class name with the chosen result
 * attached. Subclasses supply only the view model through createViewModel.
 */
package rensatix.tfarc.rotinom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import garteto.utils.ActivityUtils
import garteto.backhandling.BackHandlingFragment
import garteto.basefragment.MediaBaseFragment
import garteto.chooser.ChooserResultUtils
import garteto.chooser.ChooserViewModel
import garteto.choosercore.ChooserBaseViewModel2
import garteto.choosercore.ChooserDefaults
import garteto.choosercore.ChooserFragmentFactory
import garteto.choosercore.ChooserHost
import garteto.session.AnalyticsSession
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject
import rensatix.tfarc.rotinom.media.MediaChooserMode

abstract class ChooserContainerBaseFragment<VM : ChooserBaseViewModel2> : MediaBaseFragment(), ChooserHost {

    lateinit var session: AnalyticsSession
    lateinit var chooserOpenConfig: ChooserOpenConfig

    private val chooserFactory: ChooserFragmentFactory by inject()
    private val activityViewModel: ChooserViewModel by sharedViewModel()

    /**
     * Created on first access. Because onCreate assigns viewModel.chooserOpenConfig,
     * createViewModel runs by onCreate whenever arguments are present.
     */
    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    /**
     * Reading this before onCreate assigns chooserOpenConfig throws, because the backing property
     * is lateinit.
     */
    val openConfig: ChooserOpenConfig get() = chooserOpenConfig

    override val layoutId: Int
        get() = 2131559023

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Two independent checks. A canceled result for request 248 finishes the activity.
        // Separately, any OK result whose intent action is "action_comment" also finishes it,
        // whatever the request code.
        if (requestCode == 248 && resultCode == Activity.RESULT_CANCELED) {
            activity?.finish()
        }

        if (resultCode == Activity.RESULT_OK && data != null &&
            "action_comment" == data.action
        ) {
            activity?.finish()
        }
    }

    private var childFragment: BackHandlingFragment? = null

    fun onBackPressed(): Boolean {
        // Returns false when no child is attached, which lets the activity fall back to its
        // default back handling.
        return childFragment?.onBackPressed() ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session is assigned only when an activity intent exists; the child setup below reads
        // it.
        activity?.intent?.let { session = AnalyticsSession.from(it) }
        // All of the setup below, including adding the child, runs only when arguments exist.
        // Without arguments, chooserOpenConfig stays unassigned.
        arguments?.let { args ->

            chooserOpenConfig = args.getParcelable<ChooserOpenConfig>("ARG_CHOOSER_OPEN_CONFIG")
                ?: ChooserDefaults.defaultConfig()
            viewModel.chooserOpenConfig = chooserOpenConfig
            // Activity defaults are skipped only for a plain media-result chooser
            if (chooserOpenConfig.applyActivityDefaults || chooserOpenConfig.mediaConfig.mode != MediaChooserMode.MEDIA_RESULT) {
                activity?.let { ActivityUtils.applyDefaults(it, false) }
            }

            // A child restored after recreation is reused, not added a second time.
            childFragment = childFragmentManager
                .findFragmentByTag("TAG_CHOOSER_FRAGMENT") as? BackHandlingFragment
            if (childFragment == null) {
                val analyticsData = args.getParcelable<ChooserAnalyticsData>("ARG_ANALYTICS_DATA")
                    ?: ChooserAnalyticsData.DEFAULT
                // Before the child is created, the analytics data is stamped with this session's
                // id (an empty string when null) and the config's source, replacing those values
                // from the arguments.
                analyticsData.sessionId = session.sessionId.orEmpty()
                analyticsData.source = chooserOpenConfig.source
                childFragment = chooserFactory.create(chooserOpenConfig, analyticsData)
                childFragmentManager.commit {
                    add(2131363177, childFragment!!, "TAG_CHOOSER_FRAGMENT")
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is detached from an activity. Because startActivityForResult
     * is called on the fragment, the reply arrives in this fragment's onActivityResult.
     */
    fun startEditorForResult(requestCode: Int, result: ChooserResultModel<*>) {
        activity?.let {
            val intent = Intent()
            // Targets the editor by class name within the host app's own package.
            intent.setClassName(it.packageName, "com.renlenex.studio.editor.main.EditorActivity")
            ChooserResultUtils.putResult(result, intent)
            startActivityForResult(intent, requestCode)
        }
    }
}
