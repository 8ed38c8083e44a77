/*
 * Draws a nullable new-gold page into the binding's views; the renderer is a function object, so
 * its holder calls it with each page value. A null page closes the host, but only when the host
 * activity is an OfferScreenBaseActivity. Otherwise it sets the title and builds a flat list: one
 * heading a category, then one button an item. Every button sends the item's id and link, with the
 * category and item titles, to a single InitCategoriesItemClickFunction.
 */
package com.renlenex.subscription.newgold

import android.widget.Button
import android.widget.TextView
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import garteto.binding.SubscriptionOnBoardingUseCaseImpl
import garteto.newgold.NewGoldScreen

/** Shows the new gold page: its title, a heading a category over a button an item; no page, or close, closes the host. */
class NewGoldScreenRenderer(
    private val fragment: SubscriptionNewGoldFragment,
    private val binding: SubscriptionOnBoardingUseCaseImpl,
) : (NewGoldScreen?) -> Unit {
    override fun invoke(screen: NewGoldScreen?) {
        val close = { (fragment.activity as? OfferScreenBaseActivity)?.closeScreen() }
        // The close listener is set on every call, before the null check, so it is in place
        // whichever way the page turns out.
        binding.newGoldClose.setOnClickListener { close() }
        if (screen == null) {
            close()
            return
        }
        binding.newGoldTitle.text = screen.title
        // Old rows are removed first, so a second call with a new page replaces the list instead
        // of adding to it.
        binding.newGoldCategories.removeAllViews()
        val onItemClicked = InitCategoriesItemClickFunction(fragment)
        val context = binding.root.context
        screen.categories.forEach { category ->
            binding.newGoldCategories.addView(TextView(context).apply { text = category.title })
            category.items.forEach { item ->
                binding.newGoldCategories.addView(Button(context).apply {
                    text = item.title
                    setOnClickListener { onItemClicked(item.id, item.link, category.title, item.title) }
                })
            }
        }
    }
}
