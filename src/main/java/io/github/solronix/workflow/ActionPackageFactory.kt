/*
 * Creates action packages of the kind named by type, given a package name.
 */
package io.github.solronix.workflow

interface ActionPackageFactory {
    val type: String
    fun create(name: String): ActionPackage
}
