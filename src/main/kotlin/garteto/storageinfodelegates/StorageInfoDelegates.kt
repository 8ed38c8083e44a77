/*
 * Three list delegates for the storage info page build their rows in code: a usage text with a
 * 0–100 bar, an upgrade offer, and clickable rows. Each delegate accepts items of one
 * StorageInfoItem subtype in isForViewType and casts to that subtype in bindViewHolder. The
 * upgrade row finds its StorageInfoFragment through the clicked view and retries the page after a
 * purchase.
 */
package garteto.storageinfodelegates

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.sidmanager.SidManager
import com.renlenex.userProjects.internal.storageInfo.StorageInfoFragment
import garteto.delegates.BaseItemDelegate
import garteto.di.KoinScopeProvider
import garteto.lifecycle.launch
import garteto.storageinfoactions.StorageInfoAction
import garteto.storageinfoitems.StorageInfoItem
import garteto.subscriptionLauncher.SubscriptionUpgradeLauncher

/** A row of one text. */
class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

/**
 * The padding values are pixels, not dp, so their size on screen depends on the screen density.
 */
private fun textHolder(parent: ViewGroup) = TextHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) })

/** The storage used against the quota, as text and as a bar. */
class ManageStorageDelegate : BaseItemDelegate<StorageInfoItem, ManageStorageDelegate.Holder>() {
    class Holder(val root: LinearLayout, val usage: TextView, val bar: ProgressBar) : RecyclerView.ViewHolder(root)

    override fun isForViewType(position: Int, item: StorageInfoItem) = item is StorageInfoItem.ManageStorage

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val context = parent.context
        val usage = TextView(context)
        // A max of 100 lets usedPercent be used directly as the progress; ProgressBar clamps
        // anything above 100.
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
            addView(usage)
            addView(bar)
        }
        return Holder(root, usage, bar)
    }

    override fun bindViewHolder(item: StorageInfoItem, position: Int, holder: Holder, payloads: List<Any>) {
        // The cast holds because isForViewType accepts only ManageStorage items.
        item as StorageInfoItem.ManageStorage
        holder.usage.text = item.usage
        holder.bar.progress = item.usedPercent
    }
}

/** The offer of more storage: a tap opens it, and after a purchase the page loads again. */
class UpgradeDelegate : BaseItemDelegate<StorageInfoItem, TextHolder>() {
    override fun isForViewType(position: Int, item: StorageInfoItem) = item is StorageInfoItem.Upgrade

    override fun onCreateViewHolder(parent: ViewGroup) = textHolder(parent)

    override fun bindViewHolder(item: StorageInfoItem, position: Int, holder: TextHolder, payloads: List<Any>) {
        holder.text.text = (item as StorageInfoItem.Upgrade).text
        holder.text.setOnClickListener { view ->
            val fragment = view.findFragment<StorageInfoFragment>()
            val subscriptionUpgradeLauncher = KoinScopeProvider.getScope(fragment).get<SubscriptionUpgradeLauncher>()
            fragment.viewLifecycleOwner.launch {
                val isPurchased = subscriptionUpgradeLauncher.show(
                    activity = fragment.activity,
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    projectId = null,
                    sid = SidManager.sid,
                    source = "storage_info"
                )
                // Only a completed purchase reloads the page through the Retry action; a declined
                // one leaves the page as it is.
                if (isPurchased) fragment.viewModel.dispatch(StorageInfoAction.Retry)
            }
        }
    }
}

/** A row that tells [listener] when it is clicked. */
class ClickDelegate(private val listener: (StorageInfoItem.Click) -> Unit) : BaseItemDelegate<StorageInfoItem, TextHolder>() {
    override fun isForViewType(position: Int, item: StorageInfoItem) = item is StorageInfoItem.Click

    override fun onCreateViewHolder(parent: ViewGroup) = textHolder(parent)

    override fun bindViewHolder(item: StorageInfoItem, position: Int, holder: TextHolder, payloads: List<Any>) {
        item as StorageInfoItem.Click
        holder.text.text = item.title
        // The listener gets the item bound at this moment, and a later rebind replaces this click
        // handler.
        holder.text.setOnClickListener { listener(item) }
    }
}
