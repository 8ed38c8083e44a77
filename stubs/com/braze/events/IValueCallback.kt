// Stand-in for the Braze SDK's value callback (a messaging service, not rebuilt here).
package com.braze.events

interface IValueCallback<T> {
    fun onSuccess(value: T)

    fun onError() {}
}
