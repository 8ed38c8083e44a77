package com.renlenex.studio.editor.video.previewnew

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.renlenex.studio.R
import com.renlenex.studio.editor.video.main.ProjectRepo
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The video editor: opens the project in the folder of [EXTRA_PROJECT_DIR] (restoring its saved layers when
 * [EXTRA_RESTORE]) and shows its preview in the editor's navigation host, above the hosts of its tools.
 */
class VideoEditorActivity : AppCompatActivity() {
    val viewModel: VideoMainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_editor_activity)
        // Both graphs are set on every creation, recreation included. The cast throws if a host is
        // not a NavHostFragment.
        mapOf(R.id.video_editor_nav_host to R.navigation.video_editor_navigation, R.id.video_tool_nav_host to R.navigation.video_tool_navigation)
            .forEach { (host, graph) ->
                (supportFragmentManager.findFragmentById(host) as NavHostFragment).navController.let {
                    it.graph = it.navInflater.inflate(graph)
                }
            }
        // The project is opened only on first creation, so a recreation neither opens it again nor
        // restores over the edits.
        if (savedInstanceState == null) {
            // Without the extra, the project lives in filesDir/video_projects/new.
            val dir = intent.getStringExtra(EXTRA_PROJECT_DIR)?.let(::File) ?: File(filesDir, "video_projects/new")
            viewModel.open(ProjectRepo(dir), intent.getBooleanExtra(EXTRA_RESTORE, false))
        }
    }

    /** Shows the colour picker's panel in the place of the tools, at their height. */
    fun setColorPickerPanelHeight() {
        val panel = findViewById<View>(R.id.color_picker_panel)
        // Reads the tool host's laid-out height, which is 0 before its first layout.
        panel.layoutParams = panel.layoutParams.apply { height = findViewById<View>(R.id.video_tool_nav_host).height }
        panel.visibility = View.VISIBLE
    }

    companion object {
        const val EXTRA_PROJECT_DIR = "video_project_dir"
        const val EXTRA_RESTORE = "video_project_restore"
    }
}
