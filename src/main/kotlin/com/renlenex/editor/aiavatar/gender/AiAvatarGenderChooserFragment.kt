/*
 * Builds the gender step's view in code: a RadioGroup with one RadioButton per AvatarObjectType
 * value, labelled with the lowercase name and tagged with the value, above a disabled Next button.
 * The settings model comes from the activity, so choices put into selections outlive this fragment
 * and are seen by other fragments of that activity.
 */
package com.renlenex.editor.aiavatar.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import com.renlenex.editor.aiavatar.settings.data.AvatarObjectType
import com.renlenex.studio.R
import garteto.clicks.ViewClickDispatcher

/** The AI avatar settings that its screens share: the choices made, by what they choose. */
class AiAvatarSettingsViewModel : ViewModel() {
    /**
     * One choice per key; putting a key again replaces the earlier choice.
     */
    val selections = HashMap<String, AvatarObjectType>()
}

/** The AI avatar's gender step: one radio button per type; Next is enabled once one is picked. */
class AiAvatarGenderChooserFragment : Fragment() {
    private val settings: AiAvatarSettingsViewModel by activityViewModels()
    /**
     * binding() before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var views: Binding

    class Binding(val root: View, val nextButton: Button)

    fun sharedViewModel() = settings

    fun binding() = views

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val group = RadioGroup(context)
        AvatarObjectType.values().forEach { type ->
            group.addView(RadioButton(context).apply {
                text = type.name.lowercase()
                // The tag lets a click handler read the chosen type straight from the clicked
                // button.
                tag = type
                setOnClickListener(ViewClickDispatcher(19, this, this@AiAvatarGenderChooserFragment))
            })
        }
        val next = Button(context).apply {
            setText(R.string.ai_avatar_next)
            isEnabled = false
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(group)
            addView(next)
        }
        views = Binding(root, next)
        return root
    }
}
