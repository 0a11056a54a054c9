/*
 * Published when the process run throws any exception, instead of the finish event.
 */
package io.github.solronix.workflow

class WorkflowInterruptedEvent : WorkflowExecutedEvent()
