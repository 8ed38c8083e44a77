package com.renlenex.subscription

/** A page of the advanced warm-up: the warm-up page entity, under the name that the advanced pages give it. */
typealias WarmUpAdvancedPageEntity = com.renlenex.subscription.warmup.WarmUpPageEntity
