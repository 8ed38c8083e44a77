package garteto.maskselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.create.selection.ItemProvider
import com.renlenex.studio.editor.history.action.MaskAction
import garteto.selection.ItemCategory

/** The categories of masks, "recent" the one of the masks applied before. */
class MaskCategoryAdapter {
    /**
     * Newest first, as addCategory inserts at the front.
     */
    val categories: MutableList<ItemCategory> = ArrayList()

    /**
     * Found by name; if several share it, the first, newest one wins.
     */
    fun findRecentCategory(): ItemCategory? = categories.firstOrNull { it.name == MaskCategoryTemplates.RECENT }

    /** A new category goes first. */
    fun addCategory(category: ItemCategory) = categories.add(0, category)
}

/** The templates of the mask categories that the screen makes itself. */
object MaskCategoryTemplates {
    /**
     * The name findRecentCategory looks for; categories made from recent() match it.
     */
    const val RECENT = "recent"

    @JvmStatic
    fun recent(): String = RECENT
}

/** A mask picked in a category is applied. */
class MaskCategoryListener(private val fragment: MaskSelectionFragment) : ItemCategory.Listener {
    override fun onItemSelected(category: ItemCategory, item: ItemProvider) {
        // The item gives the id and picture url; the other fields stay null or false.
        fragment.applyMask(MaskAction(MaskAction.Resource(null, null, "mask", null, item.id, item.imageUrl, false)))
    }
}

/** The mask tool's choice: the masks by category, the category shown, and the mask applied. */
class MaskSelectionFragment : Fragment() {
    val categoryAdapter = MaskCategoryAdapter()
    lateinit var recyclerView: RecyclerView
    /**
     * Changed only through selectCategory and applyMask.
     */
    var selectedCategory: ItemCategory? = null
        private set
    var appliedMask: MaskAction? = null
        private set

    /**
     * The view is a horizontal list; recyclerView is set here, so reading it before onCreateView
     * throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
            .also { recyclerView = it }

    /**
     * Each call makes a new category, which is not added to the adapter.
     */
    fun createCategory(template: String): ItemCategory = ItemCategory(template)

    fun selectCategory(category: ItemCategory) {
        selectedCategory = category
    }

    fun applyMask(action: MaskAction) {
        appliedMask = action
    }
}
