package garteto.subscriptionanalytics

import com.renlenex.subscription.SubscriptionAnalyticsParam

/** The extra analytics params of a subscription screen's session. */
object SubscriptionParamsMapper {
    /** The session's touch point, and where the package, item, editor category and deep link came from when set. */
    @JvmStatic
    fun toAnalyticsExtras(param: SubscriptionAnalyticsParam): Map<String, String> = listOfNotNull(
        "touch_point" to param.touchPoint,
        param.sourcePackageId?.let { "source_package_id" to it },
        param.sourceItemId?.let { "source_item_id" to it },
        param.editorCategory?.let { "editor_category" to it },
        param.deepLink?.let { "deep_link" to it },
    ).toMap()
}
