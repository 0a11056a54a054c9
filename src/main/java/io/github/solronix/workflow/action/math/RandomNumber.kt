/*
 * Produces a random integer as a number result. It takes no parameters, so DESCRIPTION lists only
 * the result.
 */
package io.github.solronix.workflow.action.math

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionContext
import io.github.solronix.workflow.ActionDescription
import io.github.solronix.workflow.ActionResultDescription
import io.github.solronix.workflow.Data
import io.github.solronix.workflow.data.Number
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * 随机数。
 */
public object RandomNumber : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data> {
        // Blocks the calling thread for three seconds before answering. An interrupt during the
        // wait ends execute with InterruptedException.
        TimeUnit.SECONDS.sleep(3)
        // nextInt spans the whole Int range, negatives included, and becomes a BigDecimal with
        // scale zero.
        val result = Random.nextInt().toBigDecimal()
        return mapOf("result" to Number(result))
    }

}

private val DESCRIPTION = ActionDescription(
    displayName = "随机数",
    name = "random-number",
    results = listOf(
        ActionResultDescription(
            type = "number",
            name = "result",
            displayName = "随机数"
        )
    )
)
