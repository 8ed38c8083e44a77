package garteto.usersubscription.type

/**
 * Where the user's subscription stands. The class name used as a value stands for a running, renewing subscription;
 * [UserSubscriptionTypeNone] for none; [GRACE] for one whose renewal failed and that is kept for a few days.
 */
open class UserSubscriptionType(val name: String) {
    /**
     * The name is the text form, so GRACE prints as "grace".
     */
    override fun toString(): String = name

    /**
     * The companion object is itself an instance, so the type named alone is the renewing value,
     * and GRACE hangs off it.
     */
    companion object Renewing : UserSubscriptionType("subscription") {
        @JvmField
        val GRACE = UserSubscriptionType("grace")
    }
}

object UserSubscriptionTypeNone : UserSubscriptionType("none")
