/*
 * Turns JSON into a Workflow of executable nodes. parse reads the model with Jackson, creates and
 * initialises each declared package, indexes every node that has an id (nested branch nodes
 * included), then builds nodes recursively so that a reference may point forward or backward.
 * Built nodes are cached by model, so a node named by several dependants or arguments becomes one
 * shared Executable. An unknown id, package or source, or a node with neither action nor if,
 * raises JsonFormatException.
 */
package io.github.solronix.workflow.source.json

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import io.github.solronix.workflow.ActionNode
import io.github.solronix.workflow.ActionPackage
import io.github.solronix.workflow.ActionPackageFactory
import io.github.solronix.workflow.Argument
import io.github.solronix.workflow.BuiltinActionPackage
import io.github.solronix.workflow.Executable
import io.github.solronix.workflow.IfNode
import io.github.solronix.workflow.NodeResultArgument
import io.github.solronix.workflow.StaticArgument
import io.github.solronix.workflow.Workflow
import io.github.solronix.workflow.data.Number
import io.github.solronix.workflow.data.Text
import io.github.solronix.workflow.data.boxing
import java.util.IdentityHashMap
import java.util.ServiceLoader

/**
 * Builds a Workflow from JSON. Nodes name each other by id, in any order, nested then and else
 * nodes included.
 */
class WorkflowJsonParser {
    private val objectMapper = jacksonObjectMapper()
    private val builtinActionPackage = BuiltinActionPackage()

    fun parse(text: String): Workflow {
        val workflowModel = objectMapper.readValue<WorkflowModel>(text)
        // Packages are created once per parse, before any node is built; a null packages list
        // yields none, so only built-in actions resolve.
        val packages = workflowModel.packages.orEmpty().associate { it.id to createPackage(it) }
        val nodeModels = mutableMapOf<String, NodeModel>()
        collectNodeModels(workflowModel.nodes, nodeModels)
        // Identity keys keep two models with equal contents as separate nodes, while every
        // reference to the same model reuses one node.
        val nodes = IdentityHashMap<NodeModel, Executable>()

        fun node(id: String): NodeModel = nodeModels[id] ?: throw JsonFormatException()

        // Dependencies are built before the node itself, so every node it waits on already exists.
        fun build(model: NodeModel): Executable = nodes[model] ?: run {
            val nodeById = { id: String -> build(node(id)) }
            val dependencies = model.dependencies.orEmpty().map(nodeById)
            val action = model.action
            val `if` = model.`if`
            when {
                action != null -> {
                    val actionPackage = if (action.packageId == null) builtinActionPackage
                    else packages[action.packageId] ?: throw JsonFormatException()
                    ActionNode(
                        actionPackage.getAction(action.name),
                        action.arguments.orEmpty().mapValues { argument(it.value, nodeById) },
                        dependencies
                    )
                }
                `if` != null -> IfNode(
                    argument(`if`.condition, nodeById),
                    `if`.then.map { build(it) },
                    `if`.`else`?.map { build(it) },
                    dependencies
                )
                else -> throw JsonFormatException()
            }.also { nodes[model] = it }
        }

        return Workflow(workflowModel.nodes.map { build(it) })
    }

    // A NODE_RESULT argument names "nodeId.resultName"; node builds the node of that id.
    private fun argument(model: ArgumentModel, node: (String) -> Executable): Argument = when (model.type) {
        ArgumentType.TEXT -> StaticArgument(Text(model.value))
        ArgumentType.NUMBER -> StaticArgument(Number(model.value.toBigDecimal()))
        // Only "true", ignoring case, gives TRUE; any other text gives FALSE.
        ArgumentType.BOOLEAN -> StaticArgument(model.value.toBoolean().boxing())
        ArgumentType.NODE_RESULT -> {
            // limit = 2 splits at the first dot only: "split-by-default.quotient" gives node
            // "split-by-default" and result "quotient", and "a.b.c" gives result "b.c"; a value
            // with no dot is rejected.
            val (nodeId, resultName) = model.value.split(".", limit = 2)
                .takeIf { it.size == 2 } ?: throw JsonFormatException()
            NodeResultArgument(node(nodeId), resultName)
        }
    }

    private fun collectNodeModels(models: List<NodeModel>, nodeModels: MutableMap<String, NodeModel>) {
        for (model in models) {
            // A node without an id is still built and run, but nothing can name it.
            model.id?.let { nodeModels[it] = model }
            model.`if`?.let {
                collectNodeModels(it.then, nodeModels)
                collectNodeModels(it.`else`.orEmpty(), nodeModels)
            }
        }
    }

    // The package is made by the ActionPackageFactory whose type is its source.
    private fun createPackage(model: PackageModel): ActionPackage {
        // ServiceLoader is queried anew for each package; the first factory whose type equals
        // source is used.
        val factory = ServiceLoader.load(ActionPackageFactory::class.java)
            .firstOrNull { it.type == model.source } ?: throw JsonFormatException()
        return factory.create(model.name).also { it.init() }
    }
}
