package com.renlenex.studio.apiv3

/** A list of items as the API returns them. */
class IntrospectiveArrayList<T> : ArrayList<T>()
