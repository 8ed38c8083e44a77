/*
 * Declares an empty final class with no members or behaviour.
 */
package com.renlenex.subscription;

public final class SubscriptionPlaceholder {
}
