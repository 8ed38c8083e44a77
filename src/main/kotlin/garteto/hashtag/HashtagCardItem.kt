package garteto.hashtag

import garteto.social.Card

/** A card of a hashtag page. */
interface HashtagCardItem : Card
