/*
 * Helpers shared by the tests: capture standard output, run JSON workflows to completion, build
 * action contexts and assemble workflow JSON from string pieces. The builders paste their inputs
 * in unescaped, so ids and values must not contain quotes.
 */
package io.github.solronix.workflow

import io.github.solronix.workflow.source.json.WorkflowJsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * The lines block prints to standard output.
 */
fun printed(block: () -> Unit): List<String> {
    val original = System.out
    val buffer = ByteArrayOutputStream()
    // Autoflush is on so each println reaches the buffer; System.out is restored even if block
    // throws.
    System.setOut(PrintStream(buffer, true))
    try {
        block()
    } finally {
        System.setOut(original)
    }
    // Blank lines are dropped, including the empty piece after a final newline.
    return buffer.toString().lines().filter { it.isNotEmpty() }
}

fun runJson(json: String) = printed { WorkflowJsonParser().parse(json).execute().awaitTermination() }

fun argument(type: String, value: String) = """{"type": "$type", "value": "$value"}"""

fun operands(operand1: String, operand2: String) =
    mapOf("operand1" to argument("NUMBER", operand1), "operand2" to argument("NUMBER", operand2))

fun actionContext(arguments: Map<String, Data> = mapOf()) =
    ActionContextImpl(arguments, WorkflowRuntimeContext(CoroutineScope(Dispatchers.Default)))

/**
 * The mapped dependencies render through List.toString as ["a", "b"], and a null packageId prints
 * as JSON null.
 */
fun actionNode(
    id: String,
    name: String,
    arguments: Map<String, String> = mapOf(),
    dependencies: List<String> = listOf(),
    packageId: String? = null
) = """{"id": "$id", "dependencies": ${dependencies.map { "\"$it\"" }}, "action": {
    "packageId": ${packageId?.let { "\"$it\"" }}, "name": "$name",
    "arguments": {${arguments.entries.joinToString { "\"${it.key}\": ${it.value}" }}}}}"""

fun printNode(id: String, type: String, value: String, dependencies: List<String> = listOf()) =
    actionNode(id, "print", mapOf("message" to argument(type, value)), dependencies)

fun workflowJson(vararg nodes: String, packages: String = "[]") =
    """{"packages": $packages, "nodes": [${nodes.joinToString()}]}"""
