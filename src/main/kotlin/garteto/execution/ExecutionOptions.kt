package garteto.execution

/** How an online tool run goes: [retries] more tries after a failure. */
class ExecutionOptions(val retries: Int)
