/*
 * An executor mode enum whose single value is DEFAULT.
 */
package garteto.executor

enum class ExecutorMode { DEFAULT }
