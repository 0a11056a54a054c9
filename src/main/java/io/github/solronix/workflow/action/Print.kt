/*
 * Writes one argument to standard output as a side-effect action that produces no outputs.
 */
package io.github.solronix.workflow.action

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionContext
import io.github.solronix.workflow.ActionDescription
import io.github.solronix.workflow.ActionParameterDescription
import io.github.solronix.workflow.Data

/**
 * 输出文本内容。
 */
public object Print : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data>? {
        val message = context.getArgument("message")
        println(message)
        // Returning null means no outputs, which fits DESCRIPTION declaring a parameter but no
        // results list. println shows the argument in its toString form.
        return null
    }

}

private val DESCRIPTION = ActionDescription(
    displayName = "打印",
    name = "print",
    parameters = listOf(
        ActionParameterDescription(
            displayName = "消息",
            name = "message",
        )
    )
)
