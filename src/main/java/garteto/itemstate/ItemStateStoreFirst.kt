/*
 * Stores a Result2-wrapped ItemState through AbstractStateStore.
 */
package garteto.itemstate

import garteto.V30.ItemState
import garteto.result.Result2
import garteto.statestore.AbstractStateStore

class ItemStateStoreFirst : AbstractStateStore<Result2<ItemState>>()
