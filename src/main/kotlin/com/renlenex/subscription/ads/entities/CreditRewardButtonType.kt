package com.renlenex.subscription.ads.entities

/** What a button of the credit-reward popup does: watch an ad for credits, or go to the subscription. */
enum class CreditRewardButtonType { REWARD, SUBSCRIPTION }
