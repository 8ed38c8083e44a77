/*
 * Hosts the beautify tool screens over one image. onCreate gets or creates a Koin scope for this
 * editor and reads BeautifySharedViewModel from it. That model's imagePath, openedTool and
 * closeEvent then drive the shown bitmap, which bars are visible and which tool fragment is
 * removed. openTool copies the image matrix into the shared model and puts the tool's fragment
 * into the container, tagged with the tool's name. The scope outlives recreations and is closed
 * only when the activity finishes.
 */
package com.ixmebex.studio.impl

import com.ixmebex.studio.impl.hairstyles.presentor.HairStyleFragment
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.auto.AutoToolFragment
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixHostFragment
import com.ixmebex.studio.impl.bodyenhancement.BodyHeightFragment
import com.ixmebex.studio.impl.faceFix.presentation.FaceFixFragment
import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationHostFragment
import com.ixmebex.studio.impl.auto.HdPortraitFragment
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel
import com.ixmebex.studio.impl.hairColor.presentor.HairColorFragment
import com.ixmebex.studio.impl.relight.RelightFragment
import com.ixmebex.studio.impl.redEye.presentation.RedEyeFragment
import com.ixmebex.studio.impl.reshape.presentation.ReshapeFragment
import com.ixmebex.studio.impl.skinTone.presentation.SkinToneFragment
import com.ixmebex.studio.impl.smooth.presentation.SmoothHolderFragment
import com.ixmebex.studio.impl.styles.LooksFragment
import com.ixmebex.studio.impl.teethWhiten.presentation.TeethWhitenFragment
import com.ixmebex.studio.impl.wrinkle.WrinkleFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.registry.ScopeRegistry
import java.io.File
import java.util.UUID
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** The beautify editor: shows the image, opens a tool by [BeautifyTools], and applies or cancels it. */
class BeautifyEditorActivity : AppCompatActivity() {

    /** Shares [BeautifySharedViewModel] with the tools; lives as long as this editor, recreations included. */
    lateinit var beautifyScope: Scope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new id is written back into the intent, which a recreated activity gets again. That
        // instance therefore reuses the same id and scope, and only a launch without an id makes a
        // new UUID.
        val editorId = intent.getStringExtra(EXTRA_EDITOR_ID) ?: UUID.randomUUID().toString().also { intent.putExtra(EXTRA_EDITOR_ID, it) }
        // The scope id is SCOPE_ID followed by the editor id. The qualifier must match the scope
        // declared in beautifyModule, or BeautifySharedViewModel cannot be resolved from it.
        beautifyScope = getKoin().getOrCreateScope(SCOPE_ID + editorId, named(SCOPE_ID))
        // Registered under the scope's id and removed again in onDestroy when finishing.
        ScopeRegistry.scopes[beautifyScope.id] = beautifyScope
        setContentView(R.layout.beautify_editor)
        val sharedViewModel: BeautifySharedViewModel = beautifyScope.get()
        // Only a model with no path yet receives the start image, so a path the kept model already
        // holds is not overwritten on recreation.
        if (sharedViewModel.imagePath.value == null) {
            // Without an image extra, a generated placeholder file is edited instead.
            sharedViewModel.setImage(intent.getStringExtra(EXTRA_IMAGE_PATH) ?: writePlaceholderImage(this).path)
        }
        val imageView = findViewById<ImageView>(R.id.beautify_image)
        // Each new path is decoded from its file and replaces the shown bitmap.
        sharedViewModel.imagePath.observe(this) { path -> imageView.setImageBitmap(BitmapFactory.decodeFile(path)) }
        val toolsBar = findViewById<LinearLayout>(R.id.beautify_tools_bar)
        val actionBar = findViewById<View>(R.id.beautify_action_bar)
        // With a tool open (non-null), the tools bar and the image hide and the apply/cancel bar
        // shows. With none open, it is the other way round.
        sharedViewModel.openedTool.observe(this) { tool ->
            toolsBar.visibility = if (tool == null) View.VISIBLE else View.GONE
            // The image view copies the bar's visibility, so both hide and show together.
            imageView.visibility = toolsBar.visibility
            actionBar.visibility = if (tool == null) View.GONE else View.VISIBLE
        }
        // Finds the fragment that openTool added by the tool's name as tag. If none is attached,
        // nothing happens.
        sharedViewModel.closeEvent.observe(this) { tool ->
            supportFragmentManager.findFragmentByTag(tool.name)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        }
        // One button per tool in toolScreens, in the map's order; each opens its tool.
        for (tool in toolScreens.keys) {
            toolsBar.addView(Button(this).apply {
                setText(tool.title)
                setOnClickListener { openTool(tool) }
            })
        }
        // Apply and cancel are handed to the shared view model, not called on the fragment
        // directly.
        findViewById<View>(R.id.beautify_apply).setOnClickListener { sharedViewModel.applyTool() }
        findViewById<View>(R.id.beautify_cancel).setOnClickListener { sharedViewModel.cancelTool() }
        // Only on a fresh start, since after recreation the fragment manager restores the open
        // tool itself. valueOf throws if the extra is not a BeautifyTools name.
        if (savedInstanceState == null) intent.getStringExtra(EXTRA_TOOL)?.let { openTool(BeautifyTools.valueOf(it)) }
    }

    fun openTool(tool: BeautifyTools) {
        // A tool with no entry in toolScreens is ignored.
        val fragment = toolScreens[tool]?.invoke() ?: return
        // A copy, so later changes to the view's matrix do not alter what the tool reads.
        beautifyScope.get<BeautifySharedViewModel>().imageMatrix = Matrix(findViewById<ImageView>(R.id.beautify_image).imageMatrix)
        // replace drops any tool already in the container. The tag is what closeEvent uses to find
        // the fragment again.
        supportFragmentManager.beginTransaction().replace(R.id.beautify_tool_container, fragment, tool.name).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the activity is not finishing, so the scope and its view model
        // stay for the next instance.
        if (isFinishing) {
            ScopeRegistry.scopes.remove(beautifyScope.id)
            beautifyScope.close()
        }
    }

    companion object {
        const val SCOPE_ID = "beautify_scope_id"
        const val EXTRA_EDITOR_ID = "beautify_editor_id"
        const val EXTRA_IMAGE_PATH = "beautify_image_path"
        const val EXTRA_TOOL = "beautify_tool"
        private const val PLACEHOLDER_SIZE = 400

        /** A plain sample photo, to edit when none is given (the launcher's smudge brush opens it too). */
        fun writePlaceholderImage(context: Context): File {
            // A 400 by 400 bitmap: a flat fill with a darker circle of radius 50 centred at (200,
            // 200).
            val bitmap = Bitmap.createBitmap(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                drawColor(Color.rgb(230, 190, 160))
                drawCircle(PLACEHOLDER_SIZE / 2f, PLACEHOLDER_SIZE / 2f, PLACEHOLDER_SIZE / 8f, Paint().apply { color = Color.rgb(150, 60, 50) })
            }
            // Always the same path, so each call overwrites the previous placeholder. mkdirs does
            // nothing if the folder already exists.
            val file = File(File(context.cacheDir, "beautify").apply { mkdirs() }, "placeholder.png")
            // PNG at quality 100; use closes the stream even if compress throws.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }

        /** The tool screens that the editor opens. */
        val toolScreens: Map<BeautifyTools, () -> Fragment> = mapOf(BeautifyTools.SMOOTH to ::SmoothHolderFragment, BeautifyTools.TEETH_WHITEN to ::TeethWhitenFragment, BeautifyTools.WRINKLE to ::WrinkleFragment, BeautifyTools.HAIR_COLOR to ::HairColorFragment, BeautifyTools.AUTO to ::AutoToolFragment, BeautifyTools.HD_PORTRAIT to ::HdPortraitFragment, BeautifyTools.SKIN_TONE to ::SkinToneFragment, BeautifyTools.BODY_HEIGHT to ::BodyHeightFragment, BeautifyTools.RESHAPE to ::ReshapeFragment, BeautifyTools.FACE_FIX to ::FaceFixFragment, BeautifyTools.BLEMISH_FIX to ::BlemishFixHostFragment) +
            mapOf(BeautifyTools.LOOKS to ::LooksFragment, BeautifyTools.RELIGHT to ::RelightFragment, BeautifyTools.FACE to ::FaceTransformationHostFragment, BeautifyTools.RED_EYE_REMOVAL to ::RedEyeFragment, BeautifyTools.HAIR_STYLE to ::HairStyleFragment)

        fun start(context: Context, tool: BeautifyTools?, imagePath: String?) {
            // Either extra may be null. A null tool opens no tool at start, and a null path makes
            // onCreate fall back to the placeholder.
            context.startActivity(
                Intent(context, BeautifyEditorActivity::class.java)
                    .putExtra(EXTRA_TOOL, tool?.name)
                    .putExtra(EXTRA_IMAGE_PATH, imagePath)
            )
        }
    }
}
