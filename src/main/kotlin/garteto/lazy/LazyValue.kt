package garteto.lazy

/** A value made on its first use. */
typealias LazyValue<T> = Lazy<T>
