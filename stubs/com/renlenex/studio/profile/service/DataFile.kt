// Part of the in-memory servers' stand-ins: a stand-in's data file, the plain JSON file named after its class beside
// it in stubs/ (the build copies it among the classes), read into [T].
package com.renlenex.studio.profile.service

import com.google.gson.Gson

inline fun <reified T> Any.readDataFile(): T =
    javaClass.getResourceAsStream(javaClass.simpleName + ".json")!!.reader().use { Gson().fromJson(it, T::class.java) }
