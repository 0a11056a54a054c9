/*
 * Builds Maven action packages for the "maven" type, splitting an optional repository URL off at
 * "::".
 */
package io.github.solronix.workflow.jvm

import io.github.solronix.workflow.ActionPackage
import io.github.solronix.workflow.ActionPackageFactory

class MavenActionPackageFactory: ActionPackageFactory {
    override val type = "maven"

    // Accepts either "artifactId" or "repositoryUrl::artifactId"
    override fun create(name: String): ActionPackage {
        val tuple = name.split("::")
        // Any split into other than two parts passes the first part alone.
        return if (tuple.size == 2) MavenActionPackage(tuple[1], tuple[0]) else MavenActionPackage(tuple[0])
    }
}
