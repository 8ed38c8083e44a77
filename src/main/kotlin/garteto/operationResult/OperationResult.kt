package garteto.operationResult

/** The result of an operation, under the name that the files' option menu imports. */
typealias OperationResult<T> = garteto.result.OperationResult<T>
