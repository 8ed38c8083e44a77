package garteto.deeplink

import android.content.Context
import garteto.navigation.DeepLinkRouter

/** Opens [link]: a web page, else the app's own screen by deep link. */
fun handleDeepLink(context: Context, link: String) = DeepLinkRouter.open(context, link)
