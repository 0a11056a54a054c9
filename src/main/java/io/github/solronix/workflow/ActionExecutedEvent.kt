package io.github.solronix.workflow

/**
 * Published after the node's results, if any, have been stored, or after an IfNode's branch ended.
 */
class ActionExecutedEvent(val actionNode: Executable) : Event
