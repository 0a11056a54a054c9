/*
 * Published once the process finishes without throwing, before the scope is cancelled.
 */
package io.github.solronix.workflow

class WorkflowFinishEvent : WorkflowExecutedEvent()
