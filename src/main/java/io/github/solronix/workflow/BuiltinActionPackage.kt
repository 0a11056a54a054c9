/*
 * Bundles a fixed list of built-in actions into one package. The manifest is built once, at
 * construction, from each action's metadata in list order. getAction looks up an action by its
 * metadata name.
 */
package io.github.solronix.workflow

import io.github.solronix.workflow.action.Equal
import io.github.solronix.workflow.action.GetType
import io.github.solronix.workflow.action.Print
import io.github.solronix.workflow.action.math.Add
import io.github.solronix.workflow.action.math.Divide
import io.github.solronix.workflow.action.math.Multiply
import io.github.solronix.workflow.action.math.RandomNumber
import io.github.solronix.workflow.action.math.Subtract

class BuiltinActionPackage : ActionPackage {
    private val actions = listOf<Action>(
        RandomNumber,
        Add,
        Subtract,
        Multiply,
        Divide,
        Equal,
        GetType,
        Print
    )

    override val manifest = PackageManifest(
        actions.map { it.metadata }
    )

    /**
     * There is nothing to prepare, because every action is already in the list.
     */
    override fun init() {
    }

    override fun getAction(name: String): Action {
        // This is a linear search. If two actions share a name, the first one listed wins; an
        // unknown name throws NoSuchActionException.
        return actions.firstOrNull { it.metadata.name == name } ?: throw NoSuchActionException(
            name
        )
    }

}
