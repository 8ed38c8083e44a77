package garteto.templates

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import garteto.clicks.ViewClickDispatcher

/** A template: its id, and the settings to apply before it is used, if it has any. */
class Template(val id: String, val settings: Settings?) {
    /**
     * Starts false, so the first tap on a template opens its settings.
     */
    class Settings(var isApplied: Boolean = false)
}

/** A row of the templates list. */
sealed class TemplateItem {
    /** A template; [info] is what a tap on it hands on. */
    open class Content(val template: Template) : TemplateItem() {
        /**
         * Always the template itself; the nullable type is only in the signature.
         */
        fun info(): Template? = template

        /** A template with settings; [index] is its place among the configurable ones. */
        class Configurable(template: Template, val index: Int) : Content(template)
    }

    /** A section title. */
    class Title(val text: String) : TemplateItem()
}

/** The templates list: a tap opens a template's settings until they are applied, then hands the template on. */
class TemplateAdapter(
    private val items: List<TemplateItem>,
    val onTemplateClick: (Template) -> Unit,
    val onSettingsClick: (View, Template.Settings, Int) -> Unit,
) : RecyclerView.Adapter<TemplateAdapter.ViewHolder>() {
    /**
     * Returns null instead of throwing when the position is out of range.
     */
    fun itemAtPosition(position: Int): TemplateItem? = items.getOrNull(position)

    override fun getItemCount() = items.size

    /**
     * Builds the row in code and gives the TextView the template_settings id so that the bind step
     * can find it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(FrameLayout(parent.context).apply {
        addView(TextView(context).apply { id = R.id.template_settings })
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Any row that is not Content is cast to Title; a new TemplateItem subtype would make this
        // cast throw.
        holder.itemView.findViewById<TextView>(R.id.template_settings).text = if (item is TemplateItem.Content) item.template.id else (item as TemplateItem.Title).text
        // A new listener is set on every bind, so a recycled row never keeps an earlier row's
        // listener.
        holder.itemView.setOnClickListener(ViewClickDispatcher(2, holder, this))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
