/*
 * Hosts the media chooser screen. On creation it builds an analytics session from the launching
 * intent and writes that session's id back into the intent. It then resolves the open config,
 * falling back to defaults, and installs one container fragment, picked by the config's challenge
 * flag, under a fixed tag. Back presses go to that container first, and activity results are
 * forwarded to the shared view model.
 */
package rensatix.tfarc.rotinom

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.ironsource.sdk.mediation.R
import com.renlenex.studio.base.BaseActivity
import kotlin.LazyThreadSafetyMode
import garteto.activityinit.ActivityInitializer
import garteto.chooser.ChooserViewModel
import garteto.choosercore.ChooserDefaults
import garteto.databinding.ChooserBinding
import garteto.session.AnalyticsSession
import org.koin.androidx.viewmodel.ext.android.viewModel
import rensatix.tfarc.rotinom.media.challenge.ChallengeMediaChooserFragment

class ChooserActivity : BaseActivity() {

    private lateinit var session: AnalyticsSession
    private lateinit var chooserOpenConfig: ChooserOpenConfig
    private var containerFragment: ChooserContainerBaseFragment<*>? = null

    private val viewModel: ChooserViewModel by viewModel()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ChooserBinding.inflate(layoutInflater) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The container consumes the back press only when it returns true; with no container or a
        // false result, the default back handling runs.
        if (containerFragment == null || !containerFragment!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so its setup comes before the base activity's own creation.
        ActivityInitializer.initialize(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        session = AnalyticsSession.from(intent)
        // Storing the id in the intent means the container fragment, which builds its own session
        // from the activity's intent, reads an intent that carries this session id.
        intent.putExtra("ANALYTICS_CUSTOM_SESSION_ID", session.sessionId)

        chooserOpenConfig = intent.getParcelableExtra<ChooserOpenConfig>("EXTRA_CHOOSER_CONFIG")
            ?: ChooserDefaults.defaultConfig()

        // After recreation the fragment manager restores the tagged container, so looking it up by
        // tag prevents adding a second one. A new container is built only when none is found.
        containerFragment = supportFragmentManager
            .findFragmentByTag("TAG_CHOOSER_CONTAINER_FRAGMENT") as? ChooserContainerBaseFragment<*>
        if (containerFragment == null) {
            val analyticsData = intent.getParcelableExtra<ChooserAnalyticsData>("EXTRA_ANALYTICS_DATA")
                ?: ChooserAnalyticsData.DEFAULT
            // Both branches pass the same two arguments; the challenge flag only chooses which
            // fragment class hosts them.
            containerFragment = if (chooserOpenConfig.isChallenge) ChallengeMediaChooserFragment().also {
                it.arguments = bundleOf(
                    "ARG_ANALYTICS_DATA" to analyticsData,
                    "ARG_CHOOSER_OPEN_CONFIG" to chooserOpenConfig
                )
            } else ChooserFragment().also {
                it.arguments = bundleOf(
                    "ARG_ANALYTICS_DATA" to analyticsData,
                    "ARG_CHOOSER_OPEN_CONFIG" to chooserOpenConfig
                )
            }
            supportFragmentManager.commit {
                add(
                    R.id.container,
                    containerFragment!!,
                    "TAG_CHOOSER_CONTAINER_FRAGMENT"
                )
            }
        }
    }
}
