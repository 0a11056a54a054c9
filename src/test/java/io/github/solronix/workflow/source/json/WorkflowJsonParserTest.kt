/*
 * Checks the parser's format errors and runs parsed workflows end to end: two parallel nodes
 * joined by a third, and an if node with and without an else.
 */
package io.github.solronix.workflow.source.json

import io.github.solronix.workflow.actionNode
import io.github.solronix.workflow.argument
import io.github.solronix.workflow.operands
import io.github.solronix.workflow.printNode
import io.github.solronix.workflow.runJson
import io.github.solronix.workflow.workflowJson
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Timeout
import org.junit.jupiter.api.assertThrows

class WorkflowJsonParserTest {
    @Test
    fun `unknown ids and empty nodes are format errors`() {
        // The six cases: a missing dependency id, a missing result node, a NODE_RESULT value with
        // no dot, an unknown package id, a node with neither action nor if, and a package source
        // no factory handles.
        listOf(
            workflowJson(printNode("show", "TEXT", "x", listOf("missing"))),
            workflowJson(printNode("show", "NODE_RESULT", "missing.result")),
            workflowJson(printNode("show", "NODE_RESULT", "no-result-name")),
            workflowJson(actionNode("show", "print", packageId = "missing")),
            workflowJson("""{"id": "empty", "dependencies": null}"""),
            workflowJson(actionNode("show", "print"), packages = """[{"id": "p", "source": "nowhere", "name": "x"}]""")
        ).forEach { json ->
            assertThrows<JsonFormatException> { WorkflowJsonParser().parse(json) }
        }
    }

    @Test
    @Timeout(60)
    fun `parallel nodes end and keep both results`() {
        // Repeated to give the two parallel nodes many chances to race; the timeout fails a run
        // that never ends.
        repeat(20) {
            val output = runJson(workflowJson(
                printNode("show", "NODE_RESULT", "sum.result", listOf("sum")),
                actionNode("sum", "add", mapOf(
                    "operand1" to argument("NODE_RESULT", "a.result"),
                    "operand2" to argument("NODE_RESULT", "b.result")
                ), listOf("a", "b")),
                actionNode("a", "add", operands("1", "2")),
                actionNode("b", "multiply", operands("3", "4"))
            ))
            assertEquals(listOf("15"), output)
        }
    }

    /**
     * The if tests operand1 minus 1.5: a nonzero number runs then, zero runs else.
     */
    private fun ifJson(operand1: String, `else`: String?) = workflowJson(
        actionNode("difference", "subtract", operands(operand1, "1.5")),
        """{"id": "check", "dependencies": ["difference"], "if": {
            "condition": ${argument("NODE_RESULT", "difference.result")},
            "then": [${printNode("then", "NODE_RESULT", "difference.result")}],
            "else": ${`else`?.let { "[${printNode("else", "TEXT", it)}]" }}}}""",
        printNode("after", "TEXT", "after", listOf("check"))
    )

    @Test
    fun `an if node runs one branch`() {
        // 4 - 1.5 = 2.5 is nonzero, so then prints it; 1.5 - 1.5 = 0 is false, so else prints
        // "zero".
        assertEquals(listOf("2.5", "after"), runJson(ifJson("4", "zero")))
        assertEquals(listOf("zero", "after"), runJson(ifJson("1.5", "zero")))
    }

    @Test
    fun `a false if node with no else lets its dependants run`() {
        // A false condition with no else runs nothing, yet after, which depends on check, still
        // runs.
        assertEquals(listOf("after"), runJson(ifJson("1.5", null)))
    }
}
