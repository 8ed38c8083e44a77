/*
 * A second store for the same Result2 ItemState type, kept as a separate class.
 */
package garteto.itemstate

import garteto.V30.ItemState
import garteto.result.Result2
import garteto.statestore.AbstractStateStore

class ItemStateStoreSecond : AbstractStateStore<Result2<ItemState>>()
