/*
 * Runs each built-in action that declares results and checks that the returned names and data
 * types match its manifest.
 */
package io.github.solronix.workflow

import io.github.solronix.workflow.data.Number
import java.math.BigDecimal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BuiltinActionPackageTest {
    @Test
    fun `each action stores its results under the declared names and types`() {
        val builtin = BuiltinActionPackage()
        val one = Number(BigDecimal.ONE)
        // Every action gets all three arguments, each set to the number one, whatever names it
        // reads.
        val arguments = mapOf("operand1" to one, "operand2" to one, "value" to one)
        builtin.manifest.actions.filter { it.results.isNotEmpty() }.forEach { description ->
            val results = builtin.getAction(description.name).execute(actionContext(arguments))
            assertEquals(description.results.associate { it.name to it.type }, results!!.mapValues { it.value.type }, description.name)
        }
    }
}
