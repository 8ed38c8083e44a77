package garteto.payment

/** A plan that the user bought, as billing tells it. */
class PurchaseInfo(val packageId: String)

/** The store's introductory offer that the user can take, if any (its text), as billing tells it. */
class PromotionOfferInfo(val offerText: String?)
