/*
 * Shows a list of effect thumbnails keyed by string, tracks the selected effect by key rather than
 * by row, and manages a badge for one onboarding effect. selectKey redraws the old and new
 * selected rows and falls back to the first effect when the key is not found. onBindViewHolder
 * reads selectedKey, iconKey and the onboarding fields to style each row. The badge count is
 * stored in SharedPreferences under on_boarding_show_count_ plus the onboarding key: each bind
 * that shows the badge raises it, and a click while the onboarding effect is selected sets it to
 * 3. Clicks reach the listener's fragment only when the clicked effect differs from the one it
 * already has.
 */
package garteto.effects

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.socialin.android.photo.effectsnew.fragment.EffectThumbsFragment
import java.util.Locale
import garteto.di.AppContextProvider
import garteto.effectmodel.EffectItem
import garteto.prefs.PrefsNameProvider
import garteto.inflater.ViewInflater

class EffectsAdapter : RecyclerView.Adapter<EffectsAdapter.EffectViewHolder>() {
   /**
    * Null is handled like an empty list: the adapter shows zero rows and has no selection.
    */
   var items: List<EffectItem>? = null
   /**
    * Key of the highlighted effect; it may name no item, as with "recent".
    */
   var selectedKey: String? = null
   var onboardingKey: String? = null
   var showOnboarding = false
   var listener: EffectThumbsFragment.Callback? = null
   /**
    * When this equals "ai", the "ai" row shows the day icon; any other value gives the night icon.
    */
   var iconKey: String? = null

   inner class EffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
      val titleView: TextView
      val thumbnail: SimpleDraweeView
      val badgeView: ImageView
      val iconView: ImageView

      init {
         titleView = itemView.findViewById(R.id.effect_title)
         thumbnail = itemView.findViewById(R.id.effect_thumbnail)
         badgeView = itemView.findViewById(R.id.effect_new_badge)
         iconView = itemView.findViewById(R.id.effect_icon)
         itemView.setOnClickListener(this)
      }

      override fun onClick(v: View) {
         // adapterPosition is -1 while the row is not bound, and the check below rejects that
         // value.
         val index = this.adapterPosition
         if (index >= 0 && index < (items?.size ?: 0) && listener != null) {
            val item = if (index < (items?.size ?: 0)) items?.get(index) else null

            // Clicking while the onboarding effect is selected hides its badge for good
            if (selectedKey != null && selectedKey == onboardingKey) {
               badgeView.visibility = View.GONE
               val context = AppContextProvider.getContext()
               val sp = context.getSharedPreferences(
                  PrefsNameProvider.prefsName(context), 0)
               // Storing 3 makes the showCount < 3 test in onBindViewHolder fail from then on.
               sp.edit().putInt("on_boarding_show_count_$onboardingKey", 3).apply()
            }

            val l = listener
            if (l != null) {
               if (item != null) {
                  val fragment = l.fragment
                  // Clicking the effect the fragment already has does nothing more.
                  if (item.key != fragment.selectedKey) {
                     fragment.onItemSelected(item)
                     fragment.selectionCallback?.onEffectSelected(item.key, true, true)
                  }
               }
            }
         }
      }
   }
    /**
     * Scans the items in order for selectedKey; returns -1 when items is null or no item matches.
     */
    val selectedIndex: Int
      get() {
         val selected = selectedKey
         if (items == null) {
            return -1
         } else {
            for (i in 0 until items!!.size) {
               val item = if (items != null) items!![i] else null
               if (item?.key == selected) {
                  return i
               }
            }
         }

         return -1
      }

    /** The row of the effect [key], -1 when none. */
    fun positionOf(key: String?): Int = items?.indexOfFirst { it.key == key } ?: -1

    /**
     * Example: with keys [a, b] and b selected, selectKey("x") redraws row 1, finds no "x", falls
     * back to selectedKey = "a" and redraws row 0. With "recent", the key is kept and no row is
     * highlighted.
     */
    fun selectKey(value: String?) {
      val oldSelectedIndex = this.selectedIndex
      if (oldSelectedIndex >= 0 && oldSelectedIndex < (this.items?.size ?: 0)) {
         this.notifyItemChanged(oldSelectedIndex)
      }

      this.selectedKey = value
      var selectedIndex = this.selectedIndex
      // Unknown keys fall back to the first effect, except for the "recent" tab
      if (selectedIndex == -1 && "recent" != value) {
         selectedIndex = 0
         // With an empty or null list this leaves selectedKey null, and the range check below
         // skips the redraw.
         this.selectedKey = this.items?.getOrNull(selectedIndex)?.key
      }

      if (selectedIndex >= 0 && selectedIndex < (this.items?.size ?: 0)) {
         this.notifyItemChanged(selectedIndex)
      }

   }

    override fun getItemCount() = items?.size ?: 0


    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        // Uses holder.adapterPosition rather than the position argument.
        val item = items?.get(holder.adapterPosition)
        if (item != null) {
            // The title is uppercased in the default locale and falls back to the key when the
            // item has no title.
            holder.titleView.text = if (item.title != null) item.title?.uppercase(Locale.getDefault()) else item.key.uppercase(Locale.getDefault())
            val hasThumbnail = item.hasThumbnail
            // Only the effect keyed "ai" shows the extra icon.
            val iconEffect = item.key == "ai"
            val thumbVisibility = if (hasThumbnail) View.VISIBLE else View.GONE
            with(holder.thumbnail) {
                visibility = thumbVisibility
                if (hasThumbnail) {
                    hierarchy.setPlaceholderImage(R.drawable.hierarchyplaceholdercurve)
                    setImageURI(item.imageUrl)
                }
            }
            val iconVisibility = if (iconEffect) View.VISIBLE else View.GONE
            with(holder.iconView) {
                visibility = iconVisibility
                if (iconEffect) {
                    val icon = if (iconKey == "ai") {
                        R.drawable.ic_ai_effect_day
                    } else {
                        R.drawable.ic_ai_effect_night
                    }
                    this.setImageResource(icon)
                }
            }
            val isSelected = item.key == selectedKey
            // The selected effect is marked only through the title view's selected state.
            holder.titleView.isSelected = isSelected

            // The onboarding badge is shown at most three times
            val shouldShowBadge = item.key == onboardingKey && showOnboarding
            if (shouldShowBadge) {
                val context = AppContextProvider.getContext()
                val sp = context.getSharedPreferences(
                    PrefsNameProvider.prefsName(context),
                    0
                )
                // Each bind that shows the badge adds one, so a row scrolled back into view also
                // counts: stored values 0, 1 and 2 show the badge, and once the value reaches 3
                // the badge stays hidden.
                var showCount = sp.getInt("on_boarding_show_count_$onboardingKey", 0)
                if (showCount < 3) {
                    holder.badgeView.visibility = View.VISIBLE
                    showCount++
                    val editContext = AppContextProvider.getContext()
                    val editPrefs = editContext.getSharedPreferences(
                        PrefsNameProvider.prefsName(editContext),
                        0
                    )
                    // apply stores the new count without waiting for the write to finish.
                    editPrefs.edit().putInt("on_boarding_show_count_$onboardingKey", showCount).apply()
                } else {
                    holder.badgeView.visibility = View.GONE
                }
            } else {
                holder.badgeView.visibility = View.GONE
            }
        }
    }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
      val v = ViewInflater.inflate(R.layout.pa_item_effect_theme, parent, parent, "parent", false)
      return EffectViewHolder(v)
   }
}
