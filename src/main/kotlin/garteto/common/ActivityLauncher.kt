package garteto.common

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renlenex.image.ImageItem
import garteto.base.BaseActivity2
import garteto.di.ServiceLocator
import garteto.gallery.GalleryFragmentFactory
import garteto.itemclick.ItemClickListener

/** Opens the item browser over a screen. */
object ActivityLauncher {
    @JvmField val tag: String = "ActivityLauncher"
    @JvmField val TAG: String = tag

    /** The item browser's arguments for [items] opened at [position] from [activity]'s screen. */
    @JvmStatic
    fun createBrowserBundle(items: List<ImageItem>, activity: android.app.Activity?, position: Int, origin: String?, source: String?) =
        Bundle().apply {
            // Copied into an ArrayList because the bundle takes only that type.
            putParcelableArrayList("items_list_key", ArrayList(items))
            putInt("item_position_key", position)
            putString("origin", origin)
            putString("source", source)
        }

    /** Removes the oldest stacked item browser of [activity] in [transaction]. */
    @JvmStatic
    fun removeOldestPager(activity: androidx.fragment.app.FragmentActivity, transaction: androidx.fragment.app.FragmentTransaction) {
        // Only BaseActivity2 keeps stacked browser ids; other activities are left alone.
        if (activity !is BaseActivity2) return
        // Ids are added in opening order, so the first is the oldest; with none, nothing is
        // removed.
        val id = activity.verticalPagerIds.removeFirstOrNull() ?: return
        activity.supportFragmentManager.findFragmentById(id)?.let(transaction::remove)
        // The container view goes at once, while the fragment leaves only when [transaction] is
        // committed.
        activity.getGalleryItemFragmentFrame()?.findViewById<android.view.View>(id)?.let { activity.getGalleryItemFragmentFrame()?.removeView(it) }
    }

    /** The item browser's arguments: [items], the one at [position] shown first, where they were opened from. */
    @JvmStatic
    fun createArguments(items: ArrayList<ImageItem>, listener: ItemClickListener, position: Int, origin: String?, source: String?) =
        Bundle().apply {
            putParcelableArrayList("items_list_key", items)
            putInt("item_position_key", position)
            putString("origin", origin)
            putString("source", source)
        }

    /** A new item browser in a new full-size container on top of [activity]'s gallery frame. */
    @JvmStatic
    fun openItemFragment(activity: BaseActivity2, arguments: Bundle) {
        val frame = activity.getGalleryItemFragmentFrame() ?: return
        val container = FrameLayout(activity).apply {
            id = android.view.View.generateViewId()
            // Match parent both ways (-1), so the new browser covers the whole frame.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        // Recorded before the fragment is added, so removeOldestPager can find this container
        // later.
        activity.verticalPagerIds.add(container.id)
        frame.addView(container)
        val fragment = ServiceLocator.get(activity, GalleryFragmentFactory::class.java).create()
        fragment.arguments = arguments
        // commitNow puts the fragment in place before the call returns; the tag joins the
        // container id to keep it unique.
        activity.supportFragmentManager.beginTransaction()
            .add(container.id, fragment, "show_fragment" + container.id).commitNow()
    }

    /** Opens [items] in the item browser over [fragment]'s screen, at [position]. */
    @JvmStatic
    fun openGallery(fragment: androidx.fragment.app.Fragment, source: String?, items: List<*>, position: Int) {
        val activity = fragment.activity as? BaseActivity2 ?: return
        // Items that are not ImageItem are left out; [source] is passed as both origin and source.
        openItemFragment(activity, createBrowserBundle(items.filterIsInstance<ImageItem>(), activity, position, source, source))
    }

    @JvmStatic
    fun showNoNetwork(activity: android.app.Activity?) = showNetworkError(activity)

    @JvmStatic
    fun showNoNetworkMessage(activity: android.app.Activity?) = showNetworkError(activity)

    /** "[seconds] left" as days and hours, hours and minutes, or minutes, with [locale]'s digits. */
    @JvmStatic
    fun formatTimeLeft(context: android.content.Context, seconds: Int, locale: java.util.Locale): String {
        // Whole units, rounded down: 93,784 s gives "1d 2h", 4,000 s gives "1h 6m", and under a
        // minute, or negative, shows "1m".
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val time = when {
            days > 0 -> String.format(locale, "%dd %dh", days, hours % 24)
            hours > 0 -> String.format(locale, "%dh %dm", hours, minutes % 60)
            else -> String.format(locale, "%dm", maxOf(minutes, 1))
        }
        return context.getString(com.renlenex.studio.R.string.challenge_time_left, time)
    }

    /** Opens [items] in the item browser over the screen that shows [view], at [position]. */
    @JvmStatic
    fun launch(view: android.view.View, source: String?, items: List<*>, position: Int) {
        val activity = view.context as? BaseActivity2 ?: return
        openItemFragment(activity, createBrowserBundle(items.filterIsInstance<ImageItem>(), activity, position, source, source))
    }

    /** Tells the user that there is no connection. */
    @JvmStatic
    fun showNetworkError(activity: android.app.Activity?) {
        activity?.let { android.widget.Toast.makeText(it, com.renlenex.studio.R.string.gen_error_connection, android.widget.Toast.LENGTH_SHORT).show() }
    }
}
