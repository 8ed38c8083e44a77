package garteto.submissions

import com.renlenex.image.ImageItem
import garteto.filter.SubmissionFilter
import java.util.concurrent.Callable

/** Drops the submissions that [filter] has already seen (and those repeated within [items]), marking the rest seen. */
class SubmissionsFilterTask(private val items: List<ImageItem>?, private val filter: SubmissionFilter?) :
    Callable<List<ImageItem>> {
    override fun call(): List<ImageItem> {
        val seen = filter?.seenIds ?: HashSet()
        // add returns false for an id already present, which drops that item; it also marks the
        // kept ids in filter.seenIds. Null items give an empty list.
        return items.orEmpty().filter { seen.add(it.getId()) }
    }
}
