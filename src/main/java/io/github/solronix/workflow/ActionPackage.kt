/*
 * A named collection of actions, described by a manifest, with an init hook.
 */
package io.github.solronix.workflow

interface ActionPackage {
    val manifest: PackageManifest
    fun getAction(name: String): Action
    fun init()
}
