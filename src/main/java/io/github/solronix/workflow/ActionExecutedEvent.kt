package io.github.solronix.workflow

/**
 * Published after the node's results, if any, have been stored.
 */
class ActionExecutedEvent(val actionNode: ActionNode) : Event
