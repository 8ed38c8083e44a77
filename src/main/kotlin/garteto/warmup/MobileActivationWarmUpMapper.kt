package garteto.warmup

import com.renlenex.subscription.BannerType
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SimpleButton
import com.renlenex.subscription.SkipButton
import com.renlenex.subscription.TextConfig

/** Turns the warm-up settings' names into the pages' types. */
class MobileActivationWarmUpMapper {
    /**
     * Matches ignoring case, so "image" and "IMAGE" both give IMAGE. An unknown name gives null,
     * not an error.
     */
    fun String.asBannerType(): BannerType? = BannerType.values().firstOrNull { it.name.equals(this, ignoreCase = true) }

    /** The button's text over an empty subtitle, its colour and its action. */
    fun toSimpleButton(button: SkipButton?): SimpleButton? = button?.let {
        // A missing text becomes an empty TextConfig and a missing colour an empty string; the
        // action may stay null.
        SimpleButton(Paragraph(it.text ?: TextConfig.createEmpty(), TextConfig.createEmpty()), backgroundColor = it.backgroundColor.orEmpty(), action = it.action)
    }
}
