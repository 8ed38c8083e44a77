package garteto.effecttasks

/** An effect's run on the standalone effect screen: the screen, the work and what takes its result. */
class EffectTaskHolder(val activity: Any?, val callable: Any?, val continuation: Any?)
