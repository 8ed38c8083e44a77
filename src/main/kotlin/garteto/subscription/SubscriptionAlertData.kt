package garteto.subscription

import com.renlenex.subscription.BannerType
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SimpleButton

/** What the subscription alert screen shows. */
data class SubscriptionAlertData(
    val backgroundColor: String,
    val gradientColors: List<String>? = null,
    val banner: AlertBanner? = null,
    val paragraph: Paragraph? = null,
    val button: SimpleButton? = null,
    val animationUrl: String? = null,
    val paragraphList: List<Paragraph>? = null,
)

/** The alert's banner: a Lottie animation or a media file at [url]. */
data class AlertBanner(val url: String, val type: BannerType)

/** The data of a subscription button. */
data class ButtonData(
    val buttonTitle: String,
    val buttonTextColor: String,
    val buttonContent: String,
    val buttonAction: String,
    val buttonStyle: String,
    val background: String,
)
