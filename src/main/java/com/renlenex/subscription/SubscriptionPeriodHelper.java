/*
 * Maps ISO-8601 subscription period codes to display labels and holds a shared fill-style button
 * configuration.
 */
package com.renlenex.subscription;

import com.renlenex.subscription.model.ButtonStyleModel;

import java.util.Map;

import garteto.buttons.ButtonStyleData;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionPeriodHelper {

    @NotNull
    public static final ButtonStyleData fillButtonStyle = new ButtonStyleData(ButtonStyleModel.FILL);

    /**
     * Only the exact codes P1W, P1M, P3M, P6M and P1Y are looked up, so null or any other code
     * such as P2W yields an empty string, while a known code whose key is absent from periodLabel
     * yields null. For example P3M returns the quarterly entry.
     */
    public static String resolvePeriodLabel(String subscriptionPeriod, Map periodLabel) {

        if (subscriptionPeriod == null) {
            return "";
        }

        switch (subscriptionPeriod) {

            case "P1W":
                return (String) periodLabel.get("weekly");
            case "P1M":
                return (String) periodLabel.get("monthly");
            case "P3M":
                return (String) periodLabel.get("quarterly");
            case "P6M":
                return (String) periodLabel.get("half_yearly");
            case "P1Y":
                return (String) periodLabel.get("yearly");
            default:
                return "";
        }
    }
}
