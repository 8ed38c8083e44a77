package garteto.storageinfodelegates

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.delegates.BaseItemDelegate
import garteto.storageinfoitems.StorageInfoItem

/** A row of one text. */
class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

private fun textHolder(parent: ViewGroup) = TextHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) })

/** The storage used against the quota, as text and as a bar. */
class ManageStorageDelegate : BaseItemDelegate<StorageInfoItem, ManageStorageDelegate.Holder>() {
    class Holder(val root: LinearLayout, val usage: TextView, val bar: ProgressBar) : RecyclerView.ViewHolder(root)

    override fun isForViewType(position: Int, item: StorageInfoItem) = item is StorageInfoItem.ManageStorage

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val context = parent.context
        val usage = TextView(context)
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
        item as StorageInfoItem.ManageStorage
        holder.usage.text = item.usage
        holder.bar.progress = item.usedPercent
    }
}

/** The offer of more storage. */
class UpgradeDelegate : BaseItemDelegate<StorageInfoItem, TextHolder>() {
    override fun isForViewType(position: Int, item: StorageInfoItem) = item is StorageInfoItem.Upgrade

    override fun onCreateViewHolder(parent: ViewGroup) = textHolder(parent)

    override fun bindViewHolder(item: StorageInfoItem, position: Int, holder: TextHolder, payloads: List<Any>) {
        holder.text.text = (item as StorageInfoItem.Upgrade).text
    }
}

/** A row that tells [listener] when it is clicked. */
class ClickDelegate(private val listener: (StorageInfoItem.Click) -> Unit) : BaseItemDelegate<StorageInfoItem, TextHolder>() {
    override fun isForViewType(position: Int, item: StorageInfoItem) = item is StorageInfoItem.Click

    override fun onCreateViewHolder(parent: ViewGroup) = textHolder(parent)

    override fun bindViewHolder(item: StorageInfoItem, position: Int, holder: TextHolder, payloads: List<Any>) {
        item as StorageInfoItem.Click
        holder.text.text = item.title
        holder.text.setOnClickListener { listener(item) }
    }
}
