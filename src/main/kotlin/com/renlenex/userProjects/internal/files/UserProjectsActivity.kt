package com.renlenex.userProjects.internal.files

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView

/** The host of the user's files screens: it opens the screen that its `key_args` name, with those arguments. */
class UserProjectsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.user_projects_container })
        if (savedInstanceState == null) {
            val args = intent.getBundleExtra("key_args") ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(R.id.user_projects_container, UserFilesFragment::class.java, args)
                .commit()
        }
    }
}

/** Opens the root of the user's own files, as the app's My Files entry does. */
fun openMyFiles(context: android.content.Context) {
    val args = com.renlenex.userProjects.api.files.UserFilesArguments(
        toolbarConfig = com.renlenex.userProjects.api.files.UserFilesArguments.ToolbarConfig(context.getString(R.string.user_files_my_files), false),
        analyticParams = com.renlenex.userProjects.api.analytics.AnalyticParams("my_files", "launcher", "", java.util.UUID.randomUUID().toString()),
    )
    context.startActivity(
        android.content.Intent(context, UserProjectsActivity::class.java)
            .putExtra("key_args", androidx.core.os.bundleOf(UserFilesFragment.KEY_ARGS to args))
    )
}
