package garteto.payment

/** Holds the payment repository for the screens that ask for it. */
class PaymentRepositoryHolder
