package garteto.cardlist

/** The create flow's list of cards. */
class CardsAdapter {
    /** Told of taps on the cards and on a card's close button. */
    interface Listener {
        /**
         * position is the card's place in the list; cardType may be null.
         */
        fun onCardClicked(position: Int, cardType: String?)

        fun onCardAction(cardType: String?, source: String?)

        fun onClose()
    }
}
