package com.appsflyer.internal

/** What runs once an experiment is tracked (an own listener that the obfuscator parked here). */
fun interface e : Runnable
