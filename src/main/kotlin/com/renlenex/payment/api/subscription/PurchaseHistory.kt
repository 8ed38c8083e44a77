package com.renlenex.payment.api.subscription

import garteto.payment.PurchaseInfo

/** Whether [packageId] is among the plans of [purchaseHistory] (by package id). */
fun hasPurchasedPackage(packageId: String, purchaseHistory: Map<String, PurchaseInfo>): Boolean =
    packageId.isNotEmpty() && purchaseHistory.containsKey(packageId)
