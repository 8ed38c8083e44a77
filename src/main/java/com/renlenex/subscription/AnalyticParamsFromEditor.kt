/*
 * An immutable Serializable holder of package, item, sub-tool and content-type lists; each
 * defaults to empty, and the last two may be null.
 */
package com.renlenex.subscription

import java.io.Serializable

data class AnalyticParamsFromEditor(val packageIds:List<String> = emptyList(), val itemIds:List<String> = emptyList(), val subTools:List<String>? = emptyList(),val contentType: List<ContentTypeItem>? = emptyList()):Serializable
