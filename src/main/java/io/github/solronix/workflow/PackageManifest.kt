/*
 * Data class holding a package's action descriptions, with equality decided by that list.
 */
package io.github.solronix.workflow

data class PackageManifest (val actions: List<ActionDescription>)
