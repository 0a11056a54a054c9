/*
 * Runs the command-line main on a workflow file and checks what its print nodes write.
 */
package io.github.solronix.workflow.interface_.cli

import io.github.solronix.workflow.actionNode
import io.github.solronix.workflow.argument
import io.github.solronix.workflow.operands
import io.github.solronix.workflow.printNode
import io.github.solronix.workflow.printed
import io.github.solronix.workflow.workflowJson
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class MainTest {
    @TempDir
    lateinit var folder: Path

    @Test
    fun `prints what a workflow file computes`() {
        val file = folder.resolve("workflow~1.json")
        // Six computing nodes each feed a print node that depends on it, while the computing nodes
        // themselves share no order.
        Files.writeString(file, workflowJson(
            actionNode("sum", "add", operands("1.5", "2")),
            actionNode("product", "multiply", operands("1.5", "2")),
            actionNode("quotient", "divide", operands("7", "2")),
            actionNode("difference", "subtract", operands("2", "5")),
            actionNode("same", "equal", mapOf(
                "operand1" to argument("NODE_RESULT", "product.result"),
                "operand2" to argument("NUMBER", "3")
            ), listOf("product")),
            actionNode("type", "get-type", mapOf("value" to argument("NUMBER", "1"))),
            *listOf("sum", "product", "quotient", "difference", "same", "type")
                .map { printNode("print-$it", "NODE_RESULT", "$it.result", listOf(it)) }
                .toTypedArray()
        ))
        val output = printed { main(arrayOf(file.toString())) }
        // Sorted because the print nodes are not ordered against each other: sum 3.5, product 3.0,
        // quotient 3.5, difference -3, equal true for 3.0 against 3, and get-type number.
        assertEquals(listOf("-3", "3.0", "3.5", "3.5", "number", "true"), output.sorted())
    }
}
