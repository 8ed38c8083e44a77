/*
 * Builds click targets for notifications. createExtras packs the campaign, variant, button index
 * and one chosen link into a Bundle. createPendingIntent puts those extras and a notification_id
 * on a VIEW intent, sets the intent's data URI to the same link, and wraps it as an activity
 * PendingIntent.
 */
package garteto.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renlenex.studio.apiv3.model.NotificationDataItem;
import com.renlenex.studio.common.constants.EventParam;

import java.util.Random;

public final class NotificationHelper {
    /**
     * Shared across calls to supply the request code for each PendingIntent.
     */
    public static final Random random = new Random();

    public static PendingIntent createPendingIntent(Context context, NotificationDataItem dataItem, int id, int buttonId) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(603979776);
        intent.putExtra("notification_id", id);
        Bundle extras = createExtras(dataItem, buttonId);
        intent.putExtras(extras);
        // Reads the link back from the bundle, so the data URI always matches the DEEP_LINK extra.
        intent.setData(Uri.parse(extras.getString(EventParam.DEEP_LINK.getName())));
        // A random request code makes two calls with equal intents unlikely to resolve to one
        // shared PendingIntent.
        return PendingIntent.getActivity(context, random.nextInt(), intent, 201326592);
    }

    public static Bundle createExtras(NotificationDataItem dataItem, int buttonId) {
        Bundle bundle = new Bundle();
        bundle.putString(EventParam.CAMPAIGN.getName(), dataItem.getCampaign());
        bundle.putString(EventParam.VARIANT.getName(), dataItem.getVariant());
        // Stored as given, including values outside 0 to 2.
        bundle.putInt(EventParam.BUTTON_INDEX.getName(), buttonId);
        // The button index picks the link: 0 gives button1action, 1 gives button2action and 2
        // gives button3action. Any other value, such as -1 or 5, falls back to getDeepLink().
        if (buttonId == 0) {
            bundle.putString(EventParam.DEEP_LINK.getName(), dataItem.getButton1action());
        } else if (buttonId == 1) {
            bundle.putString(EventParam.DEEP_LINK.getName(), dataItem.getButton2action());
        } else if (buttonId != 2) {
            bundle.putString(EventParam.DEEP_LINK.getName(), dataItem.getDeepLink());
        } else {
            bundle.putString(EventParam.DEEP_LINK.getName(), dataItem.getButton3action());
        }
        return bundle;
    }
}
