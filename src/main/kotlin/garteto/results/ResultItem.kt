package garteto.results

/** One result of a tool's processing. */
class ResultItem
