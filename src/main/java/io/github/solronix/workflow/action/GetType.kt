/*
 * Reports the data type of one argument as text, reading the value parameter and writing the
 * result key declared in DESCRIPTION.
 */
package io.github.solronix.workflow.action

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionContext
import io.github.solronix.workflow.ActionDescription
import io.github.solronix.workflow.ActionParameterDescription
import io.github.solronix.workflow.ActionResultDescription
import io.github.solronix.workflow.Data
import io.github.solronix.workflow.data.Text

/**
 * 获取数据类型。
 */
public object GetType : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data> {
        // The argument's type string is wrapped in Text so the output matches the text type
        // declared for result. No type check is made, so an argument of any type is accepted.
        return mapOf("result" to Text(context.getArgument("value").type))
    }

}

private val DESCRIPTION = ActionDescription(
    displayName = "获取数据类型",
    name = "get-type",
    parameters = listOf(
        ActionParameterDescription(
            name = "value",
            displayName = "值",
        )
    ),
    results = listOf(
        ActionResultDescription(
            name = "result",
            type = "text",
            displayName = "类型"
        )
    )
)
