/*
 * Holds a two-argument function, cast to FunctionReferenceImpl at construction.
 */
package garteto.coordinates

import kotlin.jvm.internal.FunctionReferenceImpl

abstract class DelegatingFunctionWrapper(function: Function2<*, *, *>) {
    @JvmField
    val functionReference: FunctionReferenceImpl = function as FunctionReferenceImpl
}
